/*
 * Builds an ironSource consent record from a loose parameter map, keeping each flag only when it
 * has the expected type and leaving it null otherwise. The companion also holds two process-wide
 * settings, the resolver flag and a vendor id, which createFrom fills from the maps passed to it.
 */
package com.drabenex.xmediator.mediation.ironsource

internal data class Consent(
    val hasUserConsent: Boolean?,
    val doNotSell: Boolean?,
    val isChildDirected: Boolean?,
    val economicArea: String?
) {
    companion object {
        internal var isConsentResolverEnabled: Boolean? = null
        internal var acVendorId: Int? = null

        private fun parseAcVendorId(params: Map<String, Any>): Int? {
            // Only a String that parses as an integer is accepted, so an Int value or "12a" both
            // yield null.
            return when (val value = params["ac_vendor_id"]) {
                is String -> value.toIntOrNull()
                else -> null
            }
        }

        private fun parseConsentResolverEnabled(params: Map<String, Any>): Boolean {
            return when (val value = params["adapter_consent_resolver"]) {
                is Boolean -> value
                else -> false
            }
        }

        fun createFrom(params: Map<String, Any>): Consent {
            // parseConsentResolverEnabled never returns null, so the first call fixes the flag and
            // later maps cannot change it. acVendorId stays null, and is parsed again on each
            // call, until some map yields a number.
            if (isConsentResolverEnabled == null) {
                isConsentResolverEnabled = parseConsentResolverEnabled(params)
            }
            if (acVendorId == null) {
                acVendorId = parseAcVendorId(params)
            }
            val hasUserConsent = params["com_drabenex_xmediator_has_user_consent"] as? Boolean
            val doNotSell = params["com_drabenex_xmediator_do_not_sell"] as? Boolean
            val isChildDirected = params["com_weldedor_xmediator_is_child_directed"] as? Boolean
            // Any value type is accepted through toString(), unlike the boolean flags, which
            // become null when the type does not match.
            val economicArea = params["com_drabenex_xmediator_economic_area"]?.toString()
            return Consent(
                hasUserConsent = hasUserConsent,
                doNotSell = doNotSell,
                isChildDirected = isChildDirected,
                economicArea = economicArea
            )
        }
    }
}
