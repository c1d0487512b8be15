package com.drabenex.xmediator.core.domain.consent

import com.drabenex.xmediator.consent.domain.ConsentResolver
import com.drabenex.xmediator.core.utils.XMediatorToggles

/**
 * Builds the enriched consent from the local consent repository and the CMP strings the consent
 * resolver read from the shared preferences. A gdprApplies of -1 means the CMP never set it.
 */
internal class LocalCMPEnrichedConsentRepository(
    private val consentInformationRepository: ConsentInformationRepository,
    private val consentResolver: ConsentResolver,
) : CMPEnrichedConsentRepository {

    override suspend fun get(): CMPEnrichedConsent = CMPEnrichedConsent(
        consentInformation = consentInformationRepository.get(),
        cmpConsent = if (XMediatorToggles.isCMPConsentStringEnabled) readCmpConsent() else CMPConsent.empty(),
        economicArea = consentInformationRepository.getEconomicArea(),
        cmpAutomationResult = consentInformationRepository.getCmpAutomationResult(),
    )

    private fun readCmpConsent() = CMPConsent(
        gdprApplies = consentResolver.getGdprApplies().takeIf { it != -1 },
        tcString = consentResolver.getTcString(),
        usPrivacyString = consentResolver.getUsPrivacyString(),
        acString = consentResolver.getAcString(),
    )
}
