/*
 * Tracks the default network on API 24+ by registering a ConnectivityManager callback and caching
 * the latest connection map. getInfoMap returns that cached map as is and ignores the requested
 * level. The callback writes through the onInfoChanged lambda, which replaces infoMap, so readers
 * see the result of the last event. The same lazily built callback instance is registered in
 * initialize and unregistered in close, because unregistering requires the object that was
 * registered.
 */
package com.drabenex.android.xmediator.device_properties.device.network.service

import android.app.Application
import android.content.Context.CONNECTIVITY_SERVICE
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import com.drabenex.android.xmediator.device_properties.domain.InfoLevel
import com.drabenex.android.xmediator.device_properties.domain.Key
import com.drabenex.android.xmediator.device_properties.domain.NetworkType
import com.drabenex.android.xmediator.device_properties.domain.PropertyProvider
import com.drabenex.android.xmediator.device_properties.domain.key
import com.drabenex.android.xmediator.device_properties.domain.mapOf
import kotlin.collections.mapOf

@RequiresApi(Build.VERSION_CODES.N)
internal class NetworkProviderService : PropertyProvider {
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * Handed to the callback so each event replaces the whole cached map in one assignment instead
     * of mutating it.
     */
    private val onInfoChanged = { newInfoMap: Map<String, Any> -> infoMap = newInfoMap }
    /**
     * Reported until the first callback event arrives.
     */
    private var infoMap: Map<String, Any> = mapOf(Key.CONNECTION_TYPE.key() to NetworkType.UNAVAILABLE.name)
    /**
     * Lazy so that a single callback instance is shared by register and unregister.
     */
    private val callbackLazy: Lazy<ConnectivityCallback> = lazy { ConnectivityCallback(onInfoChanged) }

    override fun getInfoMap(infoLevel: InfoLevel): Map<String, Any> {
        return infoMap
    }

    override fun initialize(application: Application) {
        (application.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).let { cm ->
            connectivityManager = cm
            cm.registerDefaultNetworkCallback(getConnectivityCallback())
        }
    }

    private fun getConnectivityCallback(): ConnectivityCallback = callbackLazy.value

    override fun close() {
        try {
            // If initialize never ran, reading the lateinit connectivityManager throws. The empty
            // catch swallows that, along with any unregister failure.
            connectivityManager.unregisterNetworkCallback(getConnectivityCallback())
        } catch (e: Exception) {
        }
    }

    /**
     * Inner so it can read the outer connectivityManager. Results leave it only through the map
     * function.
     */
    inner class ConnectivityCallback(private val map: (Map<String, Any>) -> Unit) :
        NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            capabilities: NetworkCapabilities
        ) {

            // Bandwidth estimates in kbps, taken from the capabilities delivered with this event.
            val speedMap = mapOf(
                Key.DOWNSTREAM.key() to capabilities.linkDownstreamBandwidthKbps,
                Key.UPSTREAM.key() to capabilities.linkUpstreamBandwidthKbps
            )
            // The connection type comes from activeNetworkInfo, not from the network argument. The
            // two speed entries are then added on top of the classifier's map.
            map(ConnectivityClassifier.getType(connectivityManager.activeNetworkInfo) + speedMap)
        }

        override fun onLost(network: Network) {
            // Replaces the cached map entirely, so earlier bandwidth entries are not kept after
            // the network is lost.
            map(mapOf(NetworkType.UNAVAILABLE))
        }

    }
}
