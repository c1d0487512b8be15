/*
 * Sorts a possibly null NetworkInfo into a NetworkType and wraps the result as a one-entry
 * connection-type map. classify first sets aside absent or disconnected networks. It then switches
 * on the transport type and, for mobile, on the radio subtype to choose a cellular generation.
 */
package com.drabenex.android.xmediator.device_properties.device.network.service

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import com.drabenex.android.xmediator.device_properties.domain.NetworkType
import com.drabenex.android.xmediator.device_properties.domain.mapOf

/**
 * Turns the active network info into the connection-type property.
 */
@Suppress("DEPRECATION")
internal object ConnectivityClassifier {
    /**
     * The map has one entry: the key is Key.CONNECTION_TYPE.key() and the value is the enum name,
     * for example WIFI.
     */
    fun getType(networkInfo: NetworkInfo?): Map<String, String> = mapOf(classify(networkInfo))

    private fun classify(networkInfo: NetworkInfo?): NetworkType {
        // A network that is present but not connected is reported the same way as a null one.
        if (networkInfo == null || !networkInfo.isConnected) return NetworkType.UNAVAILABLE
        return when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
            ConnectivityManager.TYPE_ETHERNET -> NetworkType.ETHERNET
            // Each listed subtype maps to a generation. For example, NETWORK_TYPE_HSPAP gives
            // CELLULAR_3G, and any subtype not listed falls through to plain CELLULAR.
            ConnectivityManager.TYPE_MOBILE -> when (networkInfo.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_IDEN -> NetworkType.CELLULAR_2G
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPAP -> NetworkType.CELLULAR_3G
                TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.CELLULAR_4G
                TelephonyManager.NETWORK_TYPE_NR -> NetworkType.CELLULAR_5G
                else -> NetworkType.CELLULAR
            }
            else -> NetworkType.OTHER
        }
    }
}
