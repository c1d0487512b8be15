package com.syvaza.arc8.android.app.list.item

import android.view.View
import android.view.ViewGroup
import adapter.ViewType
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent
import com.syvaza.arc8.android.app.ui.view.lucky_event.LuckyEventView

/**
 * A lucky event's card (layout_lucky_event_row, bound by LuckyEventBindingImpl, whose one variable is
 * the loading flag). topMarginDp shifts the card up or down against the row above.
 */
data class LuckyEventItem(
    val luckyEvent: LuckyEvent,
    private val callback: LuckyEventView.LuckyEventListener?,
    private val topMarginDp: Int,
) : ViewType {

    override fun getLayoutId(): Int = R.layout.layout_lucky_event_row

    override fun data(): Boolean = false

    override fun bind(root: View) {
        val view = root.findViewById<LuckyEventView>(R.id.lucky_event_view)
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = AppUtils.dpToPx(topMarginDp, root.context)
            view.layoutParams = it
        }
        view.bind(luckyEvent, callback)
    }
}
