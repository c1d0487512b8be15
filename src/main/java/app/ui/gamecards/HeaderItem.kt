package app.ui.gamecards

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R

/** The empty first place of a streak box list, so the list can scroll back before the first box. */
class HeaderItem(private val visible: Boolean) : ViewType {

    override fun getLayoutId() = R.layout.layout_streak_header_item

    override fun data() = visible

    override fun bind(root: View) {
        root.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
