/*
 * Maps an integer debug geography code to one of three singleton objects, and any value other than
 * 1 or 2 falls back to Disabled.
 */
package com.drabenex.xmediator.core.api.entities

sealed class CMPDebugGeography private constructor(val value: Int) {
    object Disabled : CMPDebugGeography(0)
    object EEA : CMPDebugGeography(1)
    object NotEEA : CMPDebugGeography(2)

    companion object {
        fun from(value: Int): CMPDebugGeography {
            return when (value) {
                1 -> EEA
                2 -> NotEEA
                else -> Disabled
            }
        }
    }
}
