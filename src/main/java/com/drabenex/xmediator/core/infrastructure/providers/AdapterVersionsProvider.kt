/*
 * Reads the app's manifest meta-data and keeps the entries whose keys start with the mediation
 * network package prefix.
 */
package com.drabenex.xmediator.core.infrastructure.providers

import android.app.Application
import android.content.pm.PackageManager

/**
 * The adapter versions the app's manifest declares, as meta-data named after the network class
 * (e.g. com.drabenex.xmediator.mediation.applovin.XMediatorAppLovinMediationNetwork = 12.1.0.0).
 */
internal class AdapterVersionsProvider(private val application: Application) {
    fun getAdapterVersions(): Map<String, String> {
        val metaData = application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData ?: return emptyMap()
        // A key whose value is null is dropped. Any other value becomes text through toString, and
        // the full key is kept as the map key.
        return metaData.keySet()
            .filter { it.startsWith(NETWORK_PACKAGE) }
            .mapNotNull { key -> metaData.get(key)?.toString()?.let { key to it } }
            .toMap()
    }

    private companion object {
        const val NETWORK_PACKAGE = "com.drabenex.xmediator.mediation."
    }
}
