package app.list.item

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.user.User

/**
 * The profile's header row (layout_profile_header_row, bound by UserInfoBinding): the user's
 * avatar and nickname.
 */
data class ProfileHeaderItem(val user: User) : ViewType {

    override fun getLayoutId(): Int = R.layout.layout_profile_header_row

    override fun data(): User = user

    override fun bind(root: View) {}
}
