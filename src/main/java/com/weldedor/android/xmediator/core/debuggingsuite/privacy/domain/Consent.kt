/*
 * Holds the raw privacy signals that a consent lookup reads: GDPR applicability, TC, AC and US
 * privacy strings, and ConsentInformation.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain

import com.drabenex.xmediator.core.api.entities.ConsentInformation

internal data class Consent(
    val gdprApplies: Int?,
    val tcString: String?,
    val acString: String?,
    val usPrivacyString: String?,
    val consentInformation: ConsentInformation
) {
    companion object {
        /**
         * Every field is null, and ConsentInformation is built from three nulls.
         */
        fun notAvailable() = Consent(
            gdprApplies = null,
            tcString = null,
            acString = null,
            usPrivacyString = null,
            consentInformation = ConsentInformation(null, null, null)
        )
    }
}
