/*
 * Flattens a CMPEnrichedConsent into nullable consent flags: from() copies user consent,
 * do-not-sell and child-directed from consentInformation and takes the economic area from the
 * enriched record, leaving out the raw CMP strings and the automation result.
 */
package com.drabenex.xmediator.core.domain.consent

class ConsentConfiguration(
    val hasUserConsent: Boolean?,
    val doNotSell: Boolean?,
    val economicArea: EconomicArea?,
    val isChildDirected: Boolean? = null,
) {
    companion object {
        fun from(cmpEnrichedConsent: CMPEnrichedConsent): ConsentConfiguration {
            return ConsentConfiguration(
                hasUserConsent = cmpEnrichedConsent.consentInformation.hasUserConsent,
                doNotSell = cmpEnrichedConsent.consentInformation.doNotSell,
                economicArea = cmpEnrichedConsent.economicArea,
                isChildDirected = cmpEnrichedConsent.consentInformation.isChildDirected,
            )
        }
    }
}
