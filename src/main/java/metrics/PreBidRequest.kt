/*
 * Carries the placement, ad format and load id of one pre-bid request as an immutable value.
 * equals and hashCode cover all three fields, so two requests that differ only in placement are
 * unequal, even though placement has no getter.
 */
package metrics

import com.chartboost.heliumsdk.domain.AdFormat

class PreBidRequest(
    private val chartboostPlacement: String,
    private val format: AdFormat,
    private val loadId: String
) {
    fun getFormat(): AdFormat {
        return format
    }

    fun getLoadId(): String {
        return loadId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PreBidRequest) {
            return false
        }
        if (chartboostPlacement != other.chartboostPlacement) {
            return false
        }
        if (format != other.format) {
            return false
        }
        if (loadId != other.loadId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return (chartboostPlacement.hashCode() * 31 + format.hashCode()) * 31 + loadId.hashCode()
    }

    override fun toString(): String {
        return "PreBidRequest(chartboostPlacement=$chartboostPlacement, format=$format, loadId=$loadId)"
    }
}
