package app.list.item

import adapter.ViewType
import android.view.View
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.user.User

/**
 * The profile's header row: the user's photo and nickname (layout_profile_header_row, bound by
 * UserInfoBindingImpl from the user), and, on the user's own profile, its actions (settings,
 * activity, inventory) told to [listener]; without one (another player's profile) they are hidden.
 */
class ProfileHeaderItem(private val user: User, private val listener: ProfileActionListener? = null) : ViewType {

    override fun getLayoutId() = R.layout.layout_profile_header_row

    override fun data() = user

    override fun bind(root: View) {
        root.findViewById<View>(R.id.headerActions).visibility = if (listener == null) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.settingsBtn).setOnClickListener { listener?.onSettingsClicked() }
        root.findViewById<View>(R.id.activityBtn).setOnClickListener { listener?.onProfileClicked() }
        root.findViewById<View>(R.id.inventoryBtn).setOnClickListener { listener?.onOpenDrawer() }
    }
}
