/*
 * Bundles an ad object with its details map and its PartnerAdLoadRequest, and compares instances
 * by all three.
 */
package metrics

import android.view.View
import com.chartboost.heliumsdk.domain.PartnerAdLoadRequest

class PartnerAd(
    private val ad: Any?,
    private val details: Map<*, *>,
    private val request: PartnerAdLoadRequest
) {
    /**
     * Computed once at construction: it is ad itself when ad is a View, and null otherwise,
     * including when ad is null. equals and hashCode skip it because it follows from ad.
     */
    private val view = ad as? View

    fun getAd(): Any? {
        return ad
    }

    fun getDetails(): Map<*, *> {
        return details
    }

    fun getView(): View? {
        return view
    }

    fun getRequest(): PartnerAdLoadRequest {
        return request
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PartnerAd) {
            return false
        }
        if (ad != other.ad) {
            return false
        }
        if (details != other.details) {
            return false
        }
        if (request != other.request) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null ad contributes 0 to the hash. The other two fields are non-null types.
        return ((ad?.hashCode() ?: 0) * 31 + details.hashCode()) * 31 + request.hashCode()
    }

    override fun toString(): String {
        return "PartnerAd(ad=$ad, details=$details, request=$request)"
    }
}
