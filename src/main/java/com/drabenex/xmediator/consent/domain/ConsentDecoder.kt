package com.drabenex.xmediator.consent.domain

/**
 * Decodes one consent string format and answers per-vendor consent; null means "not known".
 */
internal interface ConsentDecoder {
    fun hasConsent(vendorId: Int): Boolean?

    fun setConsent(consent: String?)
}
