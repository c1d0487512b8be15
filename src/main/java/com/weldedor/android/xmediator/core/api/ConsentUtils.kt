/*
 * Static facade over the consent resolver held by DIComponent. JvmStatic lets Java callers reach
 * each method without INSTANCE. Every method delegates directly and returns the resolver's value
 * unchanged.
 */
package com.weldedor.android.xmediator.core.api

import com.drabenex.xmediator.core.di.DIComponent

object ConsentUtils {
    @JvmStatic
    fun getGdprApplies(): Int {
        return DIComponent.consentResolver.getGdprApplies()
    }

    @JvmStatic
    fun getTcString(): String? {
        return DIComponent.consentResolver.getTcString()
    }

    @JvmStatic
    fun getAcString(): String? {
        return DIComponent.consentResolver.getAcString()
    }

    @JvmStatic
    fun getUsPrivacyString(): String? {
        return DIComponent.consentResolver.getUsPrivacyString()
    }

    @JvmStatic
    fun hasTcConsent(vendorId: Int): Boolean? {
        return DIComponent.consentResolver.hasTcConsent(vendorId)
    }

    @JvmStatic
    fun hasAcConsent(vendorId: Int): Boolean? {
        return DIComponent.consentResolver.hasAcConsent(vendorId)
    }
}
