/*
 * Builds a consent snapshot from a raw parameter map. createFrom also fills two companion-level
 * settings, and each is written only while it is still null.
 */
package com.drabenex.xmediator.mediation.unity

data class Consent(
    val hasUserConsent: Boolean?,
    val doNotSell: Boolean?,
    val isChildDirected: Boolean?,
    val economicArea: String?
) {

    companion object {

        internal var isConsentResolverEnabled: Boolean? = null

        internal var acVendorId: Int? = null

        fun createFrom(params: Map<String, Any>): Consent {
            // The first call fixes this flag: a missing or non-Boolean value becomes false, which
            // is not null, so later maps cannot change it.
            if (isConsentResolverEnabled == null) {
                isConsentResolverEnabled = readConsentResolverEnabled(params)
            }

            // This is retried on every call until a map gives a String that parses as an Int; for
            // example "42" yields 42, while an Int 42 yields null.
            if (acVendorId == null) {
                acVendorId = parseAcVendorId(params)
            }

            // Each field is null when its key is missing or holds a value of another type.
            val hasUserConsent = params["com_drabenex_xmediator_has_user_consent"] as? Boolean
            val doNotSell = params["com_drabenex_xmediator_do_not_sell"] as? Boolean
            val isChildDirected = params["com_weldedor_xmediator_is_child_directed"] as? Boolean
            val economicArea = params["com_drabenex_xmediator_economic_area"]?.toString()

            return Consent(
                hasUserConsent,
                doNotSell,
                isChildDirected,
                economicArea
            )
        }

        private fun parseAcVendorId(params: Map<String, Any>): Int? {
            return (params["ac_vendor_id"] as? String)?.toIntOrNull()
        }

        private fun readConsentResolverEnabled(params: Map<String, Any>): Boolean {
            return params["adapter_consent_resolver"] as? Boolean
                ?: false
        }
    }
}
