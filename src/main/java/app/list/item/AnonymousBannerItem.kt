package app.list.item

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.user.User

/**
 * "Secure your progress" banner for an anonymous user (layout_secure_your_progress_row, bound by
 * IconLinearBinding); a tap asks for the login dialog.
 */
class AnonymousBannerItem(val user: User, private val listener: AnonymousBannerListener?) : ViewType {

    interface AnonymousBannerListener {
        fun showLoginDialog()
    }

    override fun getLayoutId(): Int = R.layout.layout_secure_your_progress_row

    override fun data(): Boolean = true

    override fun bind(root: View) {
        root.setOnClickListener { listener?.showLoginDialog() }
    }
}
