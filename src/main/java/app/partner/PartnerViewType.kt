package app.partner

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.Partner

/**
 * A partner's card (layout_partner_row, bound by PartnerCardBinding). When clickable, a tap tells
 * the callback.
 */
data class PartnerViewType(
    val partner: Partner,
    private val callback: PartnerCallback?,
    private val clickable: Boolean,
) : ViewType {

    override fun getLayoutId(): Int = R.layout.layout_partner_row

    override fun data(): Partner = partner

    override fun bind(root: View) {
        if (clickable) root.setOnClickListener { callback?.onPartnerClick(partner) }
    }
}
