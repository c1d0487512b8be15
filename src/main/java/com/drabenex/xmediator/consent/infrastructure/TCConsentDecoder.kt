/*
 * Keeps one decoded TCF consent string and answers per-vendor consent checks against it.
 * setConsent replaces or clears the stored decode, and hasConsent reads from whatever was last
 * stored.
 */
package com.drabenex.xmediator.consent.infrastructure

import com.drabenex.xmediator.consent.consent
import com.drabenex.xmediator.consent.domain.ConsentDecoder
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.iabtcf.exceptions.TCStringDecodeException
import com.iabtcf.decoder.TCString

class TCConsentDecoder: ConsentDecoder {
    private var tcString: TCString? = null
    /**
     * Returns null, not false, when no string is stored or when reading vendor consent throws a
     * TCStringDecodeException.
     */
    override fun hasConsent(vendorId: Int) = try {
        tcString?.vendorConsent?.contains(vendorId)
    } catch (it: TCStringDecodeException) {
        XMediatorLogger.error(Category.consent) { "Error getting vendor id consent status ${it.message}" }
        null
    }

    override fun setConsent(consent: String?) {
        if (consent == null) tcString = null
        else kotlin.runCatching {
            tcString = TCString.decode(consent)
        }.getOrElse {
            // Clearing on failure keeps hasConsent from answering with an earlier, still-decoded
            // string.
            tcString = null
            XMediatorLogger.error(Category.consent) { "Error decoding TCF consent with error ${it.message} and consent $consent" }
        }
    }
}
