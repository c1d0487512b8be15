package app.list.item

import android.view.View
import android.widget.TextView
import adapter.ViewType
import com.syvaza.arc8.android.app.R

/**
 * The multi-account suspicion warning of the profile (layout_big_multi_account_suspicion_row,
 * bound by TimeButtonsBinding), showing the server's suspicion text.
 */
class CheaterWarningItem(
    private val listener: CheaterWarningListener?,
    val multiAccountSuspicion: String,
) : ViewType {

    interface CheaterWarningListener

    override fun getLayoutId(): Int = R.layout.layout_big_multi_account_suspicion_row

    override fun data(): Boolean = true

    override fun bind(root: View) {
        root.findViewById<TextView>(R.id.description).text = multiAccountSuspicion
    }
}
