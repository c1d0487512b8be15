package com.drabenex.android.xmediator.device_properties.domain

/**
 * Connection types reported under Key.CONNECTION_TYPE.
 */
enum class NetworkType {
    UNAVAILABLE,
    WIFI,
    ETHERNET,
    CELLULAR_2G,
    CELLULAR_3G,
    CELLULAR_4G,
    CELLULAR_5G,
    CELLULAR,
    OTHER,
}

/**
 * The connection-type property for [networkType].
 */
internal fun mapOf(networkType: NetworkType): Map<String, String> =
    kotlin.collections.mapOf(Key.CONNECTION_TYPE.key() to networkType.name)
