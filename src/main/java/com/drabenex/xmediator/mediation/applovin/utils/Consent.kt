/*
 * Passes a vendor's consent from the mediation parameters into AppLovin's privacy settings, behind
 * a flag the caller can check with isConsentResolverEnabled. updateConsentResolver parses the
 * vendor id, looks up that vendor's consent, sets it only when both are non-null, and always logs
 * how far it got.
 */
package com.drabenex.xmediator.mediation.applovin.utils

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.api.ConsentUtils

internal object Consent {

    internal fun Map<String, Any?>.isConsentResolverEnabled(): Boolean {
        return this["adapter_consent_resolver"] as? Boolean ?: false
    }

    internal fun updateConsentResolver(params: Map<String, Any?>, context: Context) {
        val log = StringBuilder("Setting setHasUserConsent of vendorId:")
        val acVendorId = params.parseAcVendorId()
        if (acVendorId != null) {
            log.append(" $acVendorId")
            val hasAcConsent = ConsentUtils.hasAcConsent(acVendorId)
            if (hasAcConsent != null) {
                log.append(" with value: $hasAcConsent")
                AppLovinPrivacySettings.setHasUserConsent(hasAcConsent, context)
            }
        }
        XMediatorLogger.debug(Category.appLovin) { log.toString() }
    }

    private fun Map<String, Any?>.parseAcVendorId(): Int? {
        // Only a numeric String counts: "42" gives 42, while "abc", a missing key or an Int value
        // give null, and nothing is set.
        return (this["ac_vendor_id"] as? String)?.toIntOrNull()
    }
}
