package com.drabenex.xmediator.consent.domain

/**
 * Receives each consent value the CMP stores or changes.
 */
internal interface ConsentListener {
    fun onUpdatedAcConsent(consent: String?)

    fun onUpdatedTcString(consent: String?)

    fun onUpdatedGdprApplies(applies: Int)

    fun onUpdatedUsPrivacy(consent: String?)
}
