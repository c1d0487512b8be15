package com.drabenex.android.xmediator.device_properties

/**
 * Values set here replace the real device model and total memory in the reported properties;
 * null keeps the real values.
 */
object DevicePropertiesDebugOverrider {
    var deviceModel: String? = null
    var memoryTotal: Long? = null
}
