package com.drabenex.android.xmediator.device_properties.domain

/**
 * Keys of the properties the SDK adds through DeviceProperties.addCustomProperty; like Key, the
 * string form is the lowercase name.
 */
enum class CustomKey {
    ADS_IFA,
    NETWORK_READY,
    ROUND_TRIP_LATENCY,
    SESSION_ID;

    override fun toString(): String {
        return key()
    }
}
