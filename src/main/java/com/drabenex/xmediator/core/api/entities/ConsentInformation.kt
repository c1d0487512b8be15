/*
 * Carries the user's consent flags, where null means not provided, plus CMP automation and debug
 * settings. Equality and hashing use only the four flags, so two instances that differ only in
 * debug settings compare equal, while toString includes every field.
 */
package com.drabenex.xmediator.core.api.entities

class ConsentInformation(
    val hasUserConsent: Boolean? = null,
    val doNotSell: Boolean? = null,
    val isChildDirected: Boolean? = null,
    val isCMPAutomationEnabled: Boolean = false,
    val cmpDebugSettings: CMPDebugSettings? = null
) {
    // cmpDebugSettings takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConsentInformation

        // A null flag differs from false, so unset consent and denied consent are not equal.
        if (hasUserConsent != other.hasUserConsent) return false
        if (doNotSell != other.doNotSell) return false
        if (isChildDirected != other.isChildDirected) return false
        return isCMPAutomationEnabled == other.isCMPAutomationEnabled
    }

    override fun hashCode(): Int {
        var result = hasUserConsent?.hashCode() ?: 0
        // The three nullable flags are summed, so hasUserConsent=true with the rest null gives
        // 1231, then 31 * 1231 + 1237 for false = 39398.
        result += doNotSell?.hashCode() ?: 0
        result += isChildDirected?.hashCode() ?: 0
        result = 31 * result + isCMPAutomationEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "[" +
            "hasUserConsent=$hasUserConsent, " +
            "doNotSell=$doNotSell, " +
            "isChildDirected=$isChildDirected, " +
            "isCMPAutomationEnabled=$isCMPAutomationEnabled, " +
            "cmpDebugSettings=$cmpDebugSettings" +
            "]"
    }
}
