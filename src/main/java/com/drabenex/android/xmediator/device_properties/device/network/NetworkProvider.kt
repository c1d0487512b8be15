/*
 * Chooses a network-state source once, when the object is built, based on the running API level.
 * It then forwards every PropertyProvider call to that source unchanged, so the reported data is
 * whatever the chosen service last recorded.
 */
package com.drabenex.android.xmediator.device_properties.device.network

import android.app.Application
import android.os.Build
import com.drabenex.android.xmediator.device_properties.device.network.service.NetworkProviderService
import com.drabenex.android.xmediator.device_properties.device.network.service.NetworkProviderServiceLegacy
import com.drabenex.android.xmediator.device_properties.domain.InfoLevel
import com.drabenex.android.xmediator.device_properties.domain.PropertyProvider

internal class NetworkProvider : PropertyProvider {
    /**
     * API 24 (N) and later use the default-network callback service. Older devices fall back to
     * the broadcast-based legacy service.
     */
    private val service = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NetworkProviderService()
    else NetworkProviderServiceLegacy()

    override fun getInfoMap(infoLevel: InfoLevel): Map<String, Any> {
        return service.getInfoMap(infoLevel)
    }

    override fun initialize(application: Application) {
        service.initialize(application)
    }

    override fun close() {
        service.close()
    }
}
