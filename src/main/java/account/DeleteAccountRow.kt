package account

import android.view.View
import adapter.ViewType
import app.list.viewtype.ButtonViewType.ButtonCallback
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import settings.PersonalInfoCallback

/**
 * The account row (layout_sign_out_row, bound by SignOutRowBindingImpl with the admin flag): log in, the account
 * (its deletion), the sign-out button and, once admin mode is on, the custom game URL and clearing the games.
 */
class DeleteAccountRow(
    private val listener: Listener?, val isAdmin: Boolean,
    private val personalInfo: PersonalInfoCallback? = null, private val signIn: ButtonCallback? = null,
    private val customUrl: ButtonCallback? = null, private val clearGames: ButtonCallback? = null
) : ViewType {

    interface Listener {
        fun signOut()
    }

    override fun getLayoutId(): Int = R.layout.layout_sign_out_row

    override fun data(): Boolean = isAdmin

    override fun bind(root: View) {
        root.findViewById<ButtonView>(R.id.button_5).setOnClickListener { listener?.signOut() }
        root.findViewById<View>(R.id.loginBtn).setOnClickListener { signIn?.onClick(it.context) }
        root.findViewById<View>(R.id.accountBtn).setOnClickListener { personalInfo?.navigateToAccount() }
        root.findViewById<View>(R.id.button).visibility = if (isAdmin) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.customUrlBtn).setOnClickListener { customUrl?.onClick(it.context) }
        root.findViewById<View>(R.id.clearGamesBtn).setOnClickListener { clearGames?.onClick(it.context) }
    }
}
