/*
 * Splits a consent string of the form version~ids into a version and a list of dot-separated
 * vendor ids. hasConsent then checks a vendor id against that list. For example, "2~1.35.41" gives
 * version "2" and ids [1, 35, 41], so hasConsent(35) is true and hasConsent(7) is false. A null
 * consent clears both fields, and hasConsent then returns null.
 */
package com.drabenex.xmediator.consent.infrastructure

import com.drabenex.xmediator.consent.consent
import com.drabenex.xmediator.consent.domain.ConsentDecoder
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class ACConsentDecoder : ConsentDecoder {
    private var version: String? = null
    private var vendorIds: List<String>? = null

    override fun hasConsent(vendorId: Int): Boolean? {
        // Ids are kept as strings, so the vendor id is compared through its decimal text, e.g. 35
        // matches "35".
        return vendorIds?.contains(vendorId.toString())
    }

    override fun setConsent(consent: String?) {
        consent ?: run {
            version = null
            vendorIds = null
            return
        }

        val parts = consent.split("~")
        if (parts.isNotEmpty()) {
            version = parts[0]

            if (isSupportedVersion() && parts.size > 1) {
                parseVendorIds(parts)
            }
        } else {
            XMediatorLogger.error(Category.consent) { "Error decoding AC consent: $consent" }
        }
    }

    private fun parseVendorIds(parts: List<String>) {
        vendorIds = parts[1].split(".")
    }

    private fun isSupportedVersion(): Boolean {
        return version == "1" || version == "2"
    }
}
