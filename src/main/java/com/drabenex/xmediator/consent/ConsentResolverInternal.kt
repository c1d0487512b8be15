/*
 * Keeps the latest consent values pushed by a ConsentReader and answers ConsentResolver queries
 * from them. The constructor registers its own listener with the reader. Each callback stores the
 * raw value in an atomic field. TC and AC strings are also handed to their decoder, so
 * hasTcConsent and hasAcConsent follow the last string received. init only starts the reader's own
 * observing.
 */
package com.drabenex.xmediator.consent

import android.content.Context
import com.drabenex.xmediator.consent.domain.ConsentDecoder
import com.drabenex.xmediator.consent.domain.ConsentListener
import com.drabenex.xmediator.consent.domain.ConsentReader
import com.drabenex.xmediator.consent.domain.ConsentResolver
import com.drabenex.xmediator.consent.infrastructure.ACConsentDecoder
import com.drabenex.xmediator.consent.infrastructure.DefaultConsentReader
import com.drabenex.xmediator.consent.infrastructure.TCConsentDecoder
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

internal class ConsentResolverInternal(
    context: Context,
    private val consentReader: ConsentReader = DefaultConsentReader(context),
    private val tcConsentDecoder: ConsentDecoder = TCConsentDecoder(),
    private val acConsentDecoder: ConsentDecoder = ACConsentDecoder(),
) : ConsentResolver {

    private val tcString = AtomicReference<String?>(null)
    private val acString = AtomicReference<String?>(null)
    /**
     * -1 means no value has been reported yet; the reader also sends -1 when its preferences are
     * cleared.
     */
    private val gdprApplies = AtomicInteger(-1)
    private val usPrivacyString = AtomicReference<String?>(null)

    private val consentListener = object : ConsentListener {
        override fun onUpdatedAcConsent(consent: String?) {
            acString.set(consent)
            acConsentDecoder.setConsent(consent)
        }

        override fun onUpdatedTcString(consent: String?) {
            tcString.set(consent)
            tcConsentDecoder.setConsent(consent)
        }

        override fun onUpdatedGdprApplies(applies: Int) {
            gdprApplies.set(applies)
        }

        override fun onUpdatedUsPrivacy(consent: String?) {
            usPrivacyString.set(consent)
        }
    }

    init {
        // With DefaultConsentReader the stored values arrive from a launched coroutine, so getters
        // can still return null or -1 just after construction.
        consentReader.setConsentListener(consentListener)
    }

    override fun getAcString(): String? = acString.get()

    override fun getGdprApplies(): Int = gdprApplies.get()

    override fun getTcString(): String? = tcString.get()

    override fun getUsPrivacyString(): String? = usPrivacyString.get()

    override fun hasAcConsent(vendorId: Int): Boolean? =
        acConsentDecoder.hasConsent(vendorId)

    override fun hasTcConsent(vendorId: Int): Boolean? =
        tcConsentDecoder.hasConsent(vendorId)

    override fun init() {
        consentReader.init()
    }
}
