/*
 * Holds caller-supplied key/value pairs in three maps, one per detail level, and merges them for
 * getInfoMap. Low entries are always returned, medium entries only for MEDIUM or HIGH, and high
 * entries only for HIGH, with UNSET resolved to the constructor's defaultLevel.
 */
package com.drabenex.android.xmediator.device_properties.device.custom

import android.app.Application
import com.drabenex.android.xmediator.device_properties.domain.InfoLevel
import com.drabenex.android.xmediator.device_properties.domain.PropertyProvider

internal class CustomProvider(private val defaultLevel: InfoLevel = InfoLevel.LOW) : PropertyProvider {
    private var lowLevelProperties = mutableMapOf<String, Any>()
    private var mediumLevelProperties = mutableMapOf<String, Any>()
    private var highLevelProperties = mutableMapOf<String, Any>()

    /**
     * Re-adding a key at the same level overwrites its value. UNSET is filed with the low entries,
     * so such pairs are reported at every level.
     */
    fun addProperty(property: Pair<String, Any>, infoLevel: InfoLevel = InfoLevel.LOW) {
        when (infoLevel) {
            InfoLevel.LOW, InfoLevel.UNSET -> lowLevelProperties[property.first] = property.second
            InfoLevel.MEDIUM -> mediumLevelProperties[property.first] = property.second
            InfoLevel.HIGH -> highLevelProperties[property.first] = property.second
        }
    }

    override fun getInfoMap(infoLevel: InfoLevel): Map<String, Any> {
        val currenLevel = if (infoLevel == InfoLevel.UNSET) defaultLevel else infoLevel

        // On duplicate keys the later map wins: a key set to 1 at LOW and to 2 at HIGH yields 2
        // for a HIGH query and 1 for LOW or MEDIUM.
        return lowLevelProperties +
                mediumLevelMap(currenLevel) +
                highLevelMap(currenLevel)
    }

    override fun initialize(application: Application) {
        // Nothing to set up: entries added before initialize are kept at every level.
    }

    private fun highLevelMap(infoLevel: InfoLevel): Map<String, Any> {
        return if (infoLevel == InfoLevel.HIGH)
            highLevelProperties else emptyMap()
    }

    private fun mediumLevelMap(infoLevel: InfoLevel): Map<String, Any> {
        return if (infoLevel == InfoLevel.MEDIUM || infoLevel == InfoLevel.HIGH)
            mediumLevelProperties else emptyMap()
    }

    override fun close() {
        lowLevelProperties.clear()
    }
}
