package app.list.item

import adapter.ViewType
import android.view.View
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.user.User

/**
 * The profile's header row: the user's photo and nickname (layout_profile_header_row, bound by
 * UserInfoBindingImpl from the user).
 */
class ProfileHeaderItem(private val user: User) : ViewType {

    override fun getLayoutId() = R.layout.layout_profile_header_row

    override fun data() = user

    override fun bind(root: View) {}
}
