/*
 * Describes a static placeholder row for an empty issue list, keyed by a string that only takes
 * part in equality and data().
 */
package app.list.viewtype

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R

class EmptyReportedIssueViewType(private val model: String) : ViewType {

    override fun getLayoutId() = R.layout.layout_empty_issues_row

    override fun data() = model

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyReportedIssueViewType) return false
        if (model != other.model) return false
        return true
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun toString(): String {
        return "EmptyReportedIssueViewType(model=$model)"
    }

    /**
     * Nothing is bound: the row shows its layout as inflated, and the model text never reaches the
     * view here.
     */
    override fun bind(root: View) {}

}
