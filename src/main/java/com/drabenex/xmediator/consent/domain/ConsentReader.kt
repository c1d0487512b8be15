package com.drabenex.xmediator.consent.domain

/**
 * Reads the consent a CMP saved and reports it, and its later changes, to listeners.
 */
internal interface ConsentReader {
    fun init()

    fun setConsentListener(consentListener: ConsentListener)
}
