package account

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

/**
 * The account row (layout_sign_out_row, bound by ToggleBinding with the admin flag): the sign-out
 * button.
 */
class DeleteAccountRow(private val listener: Listener?, val isAdmin: Boolean) : ViewType {

    interface Listener {
        fun signOut()
    }

    override fun getLayoutId(): Int = R.layout.layout_sign_out_row

    override fun data(): Boolean = isAdmin

    override fun bind(root: View) {
        root.findViewById<ButtonView>(R.id.button_5).setOnClickListener { listener?.signOut() }
    }
}
