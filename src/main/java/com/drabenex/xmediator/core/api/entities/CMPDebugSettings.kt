/*
 * Holds an optional debug geography, and toString prints its class name, such as EEA, or null.
 */
package com.drabenex.xmediator.core.api.entities

data class CMPDebugSettings(
    val cmpDebugGeography: CMPDebugGeography? = null,
) {
    override fun toString(): String {
        return "CMPDebugSettings(cmpDebugGeography=${cmpDebugGeography?.let { it::class.simpleName }})"
    }
}
