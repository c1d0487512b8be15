/*
 * Holds raw consent values from a consent platform; every field is nullable, and empty() sets all
 * four to null.
 */
package com.drabenex.xmediator.core.domain.consent

data class CMPConsent(
    val gdprApplies: Int?,
    val tcString: String?,
    val usPrivacyString: String?,
    val acString: String?,
) {
    companion object {
        fun empty() = CMPConsent(
            gdprApplies = null,
            tcString = null,
            usPrivacyString = null,
            acString = null,
        )
    }
}
