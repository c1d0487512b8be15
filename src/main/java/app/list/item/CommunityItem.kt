package app.list.item

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R

/** The profile's community links row (layout_community_row, bound by LinearRowBinding). */
class CommunityItem : ViewType {

    override fun getLayoutId(): Int = R.layout.layout_community_row

    override fun data(): Boolean = true

    override fun bind(root: View) {}
}
