/*
 * Converts a core ConsentConfiguration into a Consent record and forwards that record's fields to
 * the Helium SDK. Null fields are skipped, so the SDK keeps whatever it had for them.
 */
package com.drabenex.xmediator.mediation.helium.utils

import com.chartboost.heliumsdk.HeliumSdk
import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.mediation.helium.entities.Consent

internal fun configConsent(consent: Consent) {
    consent.hasUserConsent?.let {
        HeliumSdk.setUserHasGivenConsent(it)
    }
    consent.doNotSell?.let {
        // The value is inverted, so doNotSell = true sends a CCPA consent of false.
        HeliumSdk.setCCPAConsent(!it)
    }
    consent.isChildDirected?.let {
        HeliumSdk.setSubjectToCoppa(it)
    }
}

internal fun ConsentConfiguration.toConsent(): Consent {
    return Consent(
        hasUserConsent = hasUserConsent,
        doNotSell = doNotSell,
        isChildDirected = isChildDirected,
        economicArea = economicArea?.value,
    )
}
