package com.drabenex.android.xmediator.device_properties.device.hardware

import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.drabenex.android.xmediator.device_properties.DevicePropertiesDebugOverrider
import com.drabenex.android.xmediator.device_properties.domain.InfoLevel
import com.drabenex.android.xmediator.device_properties.domain.Key
import com.drabenex.android.xmediator.device_properties.domain.PropertyProvider
import com.drabenex.android.xmediator.device_properties.domain.key

/**
 * Base info is always returned, metrics from MEDIUM and Build fields at HIGH. Levels are compared
 * by InfoLevel ordinal, so this relies on its declaration order.
 */
internal class HardwareProvider(private val defaultLevel: InfoLevel = InfoLevel.HIGH) : PropertyProvider {
    private var resources: Resources? = null

    companion object {
        const val ORIENTATION_PORTRAIT = "portrait"
        const val ORIENTATION_LANDSCAPE = "landscape"
    }

    private fun buildHighLevelInfo(currenLevel: InfoLevel): Map<String, Any> {
        return if (currenLevel.ordinal >= InfoLevel.HIGH.ordinal)
            mapOf(
                key(Key.HARDWARE_DEVICE) to Build.DEVICE,
                key(Key.HARDWARE_BOARD) to Build.BOARD,
                key(Key.HARDWARE_TYPE) to Build.TYPE,
                key(Key.HARDWARE_TAGS) to Build.TAGS,
                key(Key.HARDWARE_HOST) to Build.HOST,
                key(Key.HARDWARE_PRODUCT) to Build.PRODUCT,
                key(Key.HARDWARE_DISPLAY) to Build.DISPLAY,
                key(Key.HARDWARE_HWD) to Build.HARDWARE,
            ) else emptyMap()
    }

    private fun buildBaseInfo(): Map<String, Any> {
        return mapOf(
            key(Key.HARDWARE_MANUFACTURER) to Build.MANUFACTURER,
            key(Key.HARDWARE_MODEL) to (DevicePropertiesDebugOverrider.deviceModel ?: Build.MODEL),
            key(Key.HARDWARE_BRAND) to Build.BRAND,
        )
    }

    private fun buildMetricsInfo(currenLevel: InfoLevel): Map<String, Any> {
        // Before initialize or after close, resources is null, so every metric is 0.
        val densityDpi = resources?.displayMetrics?.densityDpi ?: 0
        val height = resources?.displayMetrics?.heightPixels ?: 0
        val width = resources?.displayMetrics?.widthPixels ?: 0

        return if (currenLevel.ordinal >= InfoLevel.MEDIUM.ordinal)
            mapOf(
                key(Key.HARDWARE_DENSITY_DPI) to densityDpi,
                key(Key.HARDWARE_PIXELS_WIDTH) to if (isPortrait(resources)) width else height,
                key(Key.HARDWARE_PIXELS_HEIGHT) to if (isPortrait(resources)) height else width,
                key(Key.HARDWARE_ORIENTATION) to if (isPortrait(resources)) ORIENTATION_PORTRAIT else ORIENTATION_LANDSCAPE,
            ) else emptyMap()
    }

    override fun getInfoMap(infoLevel: InfoLevel): Map<String, Any> {
        val currenLevel = if (infoLevel == InfoLevel.UNSET) defaultLevel else infoLevel

        return buildBaseInfo() +
                buildMetricsInfo(currenLevel) +
                buildHighLevelInfo(currenLevel)
    }

    override fun initialize(application: Application) {
        resources = application.resources
    }

    private fun isPortrait(resources: Resources?): Boolean {
        // Without resources the device is treated as portrait.
        resources ?: return true
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun close() {
        resources = null
    }
}
