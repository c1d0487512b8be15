package com.drabenex.xmediator.core.domain.consent

/**
 * The app's consent together with the strings the CMP stored (TCF, US privacy, additional
 * consent).
 */
interface CMPEnrichedConsentRepository {
    suspend fun get(): CMPEnrichedConsent
}
