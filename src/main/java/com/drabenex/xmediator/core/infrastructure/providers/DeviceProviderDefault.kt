/*
 * Builds a Device from the key-value map that DeviceProperties returns, reading each field by its
 * key. It also waits on XIfaProvider for the xifa field.
 */
package com.drabenex.xmediator.core.infrastructure.providers

import com.drabenex.android.xmediator.device_properties.DeviceProperties
import com.drabenex.android.xmediator.device_properties.domain.CustomKey
import com.drabenex.android.xmediator.device_properties.domain.Key
import com.drabenex.android.xmediator.device_properties.domain.key
import com.drabenex.xmediator.core.domain.tracking.Device
import com.drabenex.xmediator.core.domain.tracking.XIfaProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceProvider

/**
 * The device as DeviceProperties describes it at the time of the call; values it does not know
 * yet are sent empty (or 0).
 */
internal class DeviceProviderDefault(
    private val xIfaProvider: XIfaProvider,
    private val deviceInfoProvider: DeviceProperties,
) : DeviceProvider {

    override suspend fun get(): Device {
        // The map is read once, so every field comes from the same snapshot.
        val info = deviceInfoProvider.getInfoMap()
        // A missing key gives an empty string, and any other value is sent as its toString.
        fun text(key: Key) = info[key.key()]?.toString().orEmpty()
        // A Number is truncated to Int, so 420.9 gives 420. Anything else is parsed as text:
        // "1080" gives 1080, while "abc" or a missing key gives 0.
        fun number(key: Key) = (info[key.key()] as? Number)?.toInt() ?: text(key).toIntOrNull() ?: 0
        // os is fixed to android. ifa, webViewPackage and webViewVersion are read directly; the
        // last two stay null when absent instead of becoming empty.
        return Device(
            country = text(Key.SOFTWARE_COUNTRY),
            ua = text(Key.SOFTWARE_USER_AGENT),
            deviceType = text(Key.HARDWARE_TYPE),
            orientation = text(Key.HARDWARE_ORIENTATION),
            make = text(Key.HARDWARE_MANUFACTURER),
            model = text(Key.HARDWARE_MODEL),
            os = "android",
            osv = text(Key.SOFTWARE_OS_VERSION),
            osvr = text(Key.SOFTWARE_OS_VERSION_RELEASE),
            hwv = text(Key.HARDWARE_HWD),
            h = number(Key.HARDWARE_PIXELS_HEIGHT),
            w = number(Key.HARDWARE_PIXELS_WIDTH),
            ppi = number(Key.HARDWARE_DENSITY_DPI),
            ifa = info[CustomKey.ADS_IFA.key()]?.toString().orEmpty(),
            xifa = xIfaProvider.provide(),
            connectionType = text(Key.CONNECTION_TYPE),
            memoryTotal = number(Key.MEMORY_TOTAL),
            memoryFree = number(Key.MEMORY_FREE),
            memoryThreshold = number(Key.MEMORY_THRESHOLD),
            language = text(Key.SOFTWARE_LANGUAGE),
            webViewPackage = info[Key.WEB_VIEW_PACKAGE_NAME.key()]?.toString(),
            webViewVersion = info[Key.WEB_VIEW_PACKAGE_VERSION.key()]?.toString(),
        )
    }
}
