/*
 * A game card's partner row. bind() fills the PartnerView with the SmallPartner and sends taps to
 * the nested PartnerCallback.
 */
package app.ui.gamecards

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.SmallPartner
import com.syvaza.arc8.android.app.ui.view.partner.PartnerView

/**
 * A partner's row (layout_game_partner_row); a tap asks the callback to open the partner's link.
 */
data class PartnerItem(val partner: SmallPartner, private val callback: PartnerCallback?) : ViewType {

    override fun getLayoutId(): Int = R.layout.layout_game_partner_row

    override fun data(): SmallPartner = partner

    /**
     * The root is cast to PartnerView, so the layout's root view must be one, or the cast throws.
     */
    override fun bind(root: View) {
        (root as PartnerView).setData(partner)
        root.setOnClickListener { callback?.openPartnerLink(partner) }
    }

    interface PartnerCallback {
        fun openPartnerLink(partner: SmallPartner)
    }
}
