/*
 * Tracks the connection type on pre-N devices by listening for connectivity-change broadcasts and
 * classifying the active network each time one arrives. The receiver stores its result in a
 * companion-object field, so every instance shares the value and it survives close. getInfoMap
 * returns that field regardless of level.
 */
package com.drabenex.android.xmediator.device_properties.device.network.service

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.drabenex.android.xmediator.device_properties.domain.InfoLevel
import com.drabenex.android.xmediator.device_properties.domain.NetworkType
import com.drabenex.android.xmediator.device_properties.domain.PropertyProvider
import com.drabenex.android.xmediator.device_properties.domain.mapOf

internal class NetworkProviderServiceLegacy : PropertyProvider {
    private val receiver = NetworkReceiver()
    private lateinit var application: Application

    override fun initialize(application: Application) {
        this.application = application
        application.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    companion object {
        /**
         * Holds the unavailable type until the first broadcast arrives.
         */
        var legacyConnectionType: Map<String, String> = mapOf(NetworkType.UNAVAILABLE)
    }

    override fun getInfoMap(infoLevel: InfoLevel): Map<String, String> {
        return legacyConnectionType
    }

    override fun close() {
        try {
            // The empty catch covers close before initialize, when the lateinit field is unset,
            // and a receiver that was already unregistered.
            application.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }

    class NetworkReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            (context.getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let { cm ->
                legacyConnectionType = ConnectivityClassifier.getType(cm.activeNetworkInfo)
            }
        }
    }
}
