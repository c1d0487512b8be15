package app.partner

import com.syvaza.arc8.android.app.model.common.Partner

/**
 * Told when a partner's card is tapped.
 */
interface PartnerCallback {
    fun onPartnerClick(partner: Partner)
}
