/*
 * Bundles consent information with CMP consent, economic area and automation result; every field
 * has a default, so a bare constructor call gives empty CMP consent and a null area and result.
 */
package com.drabenex.xmediator.core.domain.consent

import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.domain.cmp.CMPAutomationResult

data class CMPEnrichedConsent(
    val consentInformation: ConsentInformation = ConsentInformation(),
    val cmpConsent: CMPConsent = CMPConsent.empty(),
    val economicArea: EconomicArea? = null,
    val cmpAutomationResult: CMPAutomationResult? = null
)
