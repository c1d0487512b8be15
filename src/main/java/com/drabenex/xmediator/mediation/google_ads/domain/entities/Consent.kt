package com.drabenex.xmediator.mediation.google_ads.domain.entities

/**
 * The user's consent as the SDK passes it in the params. [reset] asks to clear a stored
 * "do not sell" flag: it is set when the user explicitly no longer opts out.
 */
data class Consent(
    val hasUserConsent: Boolean?,
    val doNotSell: Boolean?,
    val reset: Boolean?,
) {
    companion object {
        fun createFrom(params: Map<String, Any?>): Consent {
            val doNotSell = params["com_drabenex_xmediator_do_not_sell"] as? Boolean
            return Consent(
                hasUserConsent = params["com_drabenex_xmediator_has_user_consent"] as? Boolean,
                doNotSell = doNotSell,
                reset = doNotSell == false,
            )
        }
    }
}
