/*
 * Reports device build identifiers and display metrics as a key/value map whose detail grows with
 * the requested level. getInfoMap resolves UNSET to defaultLevel, which is HIGH unless given, and
 * joins three maps: manufacturer, model and brand at every level, screen metrics from MEDIUM, and
 * further Build fields from HIGH. Screen metrics depend on the Resources captured by initialize.
 * After close drops them, metrics read as zero and the orientation as portrait.
 */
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

internal class HardwareProvider(private val defaultLevel: InfoLevel = InfoLevel.HIGH) : PropertyProvider {
    private var resources: Resources? = null

    companion object {
        const val ORIENTATION_PORTRAIT = "portrait"
        const val ORIENTATION_LANDSCAPE = "landscape"
    }

    private fun buildHighLevelInfo(currenLevel: InfoLevel): Map<String, Any> {
        // The comparison is by enum ordinal, so any level declared at or after HIGH also gets
        // these fields.
        return if (currenLevel.ordinal >= InfoLevel.HIGH.ordinal)
            mapOf(
                Key.HARDWARE_DEVICE.key() to Build.DEVICE,
                Key.HARDWARE_BOARD.key() to Build.BOARD,
                Key.HARDWARE_TYPE.key() to Build.TYPE,
                Key.HARDWARE_TAGS.key() to Build.TAGS,
                Key.HARDWARE_HOST.key() to Build.HOST,
                Key.HARDWARE_PRODUCT.key() to Build.PRODUCT,
                Key.HARDWARE_DISPLAY.key() to Build.DISPLAY,
                Key.HARDWARE_HWD.key() to Build.HARDWARE,
            ) else emptyMap()
    }

    private fun buildBaseInfo(): Map<String, Any> {
        // A model set on DevicePropertiesDebugOverrider replaces Build.MODEL. Manufacturer and
        // brand are always read from Build.
        return mapOf(
            Key.HARDWARE_MANUFACTURER.key() to Build.MANUFACTURER,
            Key.HARDWARE_MODEL.key() to (DevicePropertiesDebugOverrider.deviceModel ?: Build.MODEL),
            Key.HARDWARE_BRAND.key() to Build.BRAND,
        )
    }

    private fun buildMetricsInfo(currenLevel: InfoLevel): Map<String, Any> {
        // Missing Resources gives 0 for all three values instead of failing.
        val densityDpi = resources?.displayMetrics?.densityDpi ?: 0
        val height = resources?.displayMetrics?.heightPixels ?: 0
        val width = resources?.displayMetrics?.widthPixels ?: 0

        return if (currenLevel.ordinal >= InfoLevel.MEDIUM.ordinal)
            // Width and height are reported relative to portrait. In landscape with widthPixels
            // 2400 and heightPixels 1080, the width key gets 1080 and the height key gets 2400,
            // while the orientation key still says landscape.
            mapOf(
                Key.HARDWARE_DENSITY_DPI.key() to densityDpi,
                Key.HARDWARE_PIXELS_WIDTH.key() to if (isPortrait(resources)) width else height,
                Key.HARDWARE_PIXELS_HEIGHT.key() to if (isPortrait(resources)) height else width,
                Key.HARDWARE_ORIENTATION.key() to if (isPortrait(resources)) ORIENTATION_PORTRAIT else ORIENTATION_LANDSCAPE,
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
        // Without Resources the device counts as portrait, so width and height keep their raw
        // order.
        resources ?: return true
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun close() {
        resources = null
    }
}
