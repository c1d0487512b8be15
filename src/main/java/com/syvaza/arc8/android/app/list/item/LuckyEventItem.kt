package com.syvaza.arc8.android.app.list.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.ViewType
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent
import com.syvaza.arc8.android.app.ui.view.lucky_event.LuckyEventView

/**
 * One lucky event card in the events and partner lists; marginTop (dp) lets the first card
 * overlap the header, as TournamentViewType does for tournaments.
 */
data class LuckyEventItem(
    private val model: LuckyEvent,
    private var callback: LuckyEventView.LuckyEventListener?,
    private val marginTop: Int,
) : ViewType {

    override fun getLayoutId(): Int = R.layout.layout_lucky_event_row

    override fun data(): LuckyEvent = model

    override fun bind(root: View) {
        (root.layoutParams as? RecyclerView.LayoutParams)?.let {
            it.topMargin = AppUtils.dpToPx(marginTop, root.context)
            root.layoutParams = it
        }
        root.findViewById<LuckyEventView>(R.id.lucky_event_view).bind(model, callback)
    }
}
