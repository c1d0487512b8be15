package com.drabenex.xmediator.consent.domain

/**
 * The consent strings a CMP stored (IAB TCF, additional consent, US privacy) and the per-vendor
 * answers decoded from them.
 */
interface ConsentResolver {
    fun getAcString(): String?

    fun getGdprApplies(): Int

    fun getTcString(): String?

    fun getUsPrivacyString(): String?

    fun hasAcConsent(vendorId: Int): Boolean?

    fun hasTcConsent(vendorId: Int): Boolean?

    fun init()
}
