/*
 * Draws one selectable issue row. The title comes from the IssueToReport using the view's context,
 * the divider follows the showDivider flag, and a tap passes the issue to the optional
 * IssueCallback.
 */
package app.list.viewtype

import android.view.View
import android.widget.TextView
import adapter.ViewType
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.IssueToReport

data class IssueTypeRowViewType(private val issue: IssueToReport, private var showDivider: Boolean, private var callback: IssueCallback?) :
    ViewType {

    override fun getLayoutId(): Int {
        return 2131558765
    }

    override fun bind(root: View) {
        root.findViewById<View>(R.id.divider).visibility = if(showDivider) View.VISIBLE else View.GONE;
        root.findViewById<TextView>(R.id.title).text = issue.getTitle(root.context)
        root.addPressScaleEffect();
        // With a null callback the click is ignored.
        root.setOnClickListener {
            callback?.onIssueClick(issue)
        }
    }

    /**
     * The issue is not exposed here: every row returns true.
     */
    override fun data(): Boolean {
        return true
    }

    override fun release() {
        super.release();
    }

    interface IssueCallback {
        fun onIssueClick(issue: IssueToReport)
    }
}
