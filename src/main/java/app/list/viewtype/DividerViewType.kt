/*
 * Describes a horizontal divider row whose side margins and colour are set at construction. bind
 * turns the margin from dp into pixels for both start and end, and fills the view with the
 * resolved colour. Two dividers are equal when both values match.
 */
package app.list.viewtype

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.item_divider.view.*

class DividerViewType(
    private val marginDp: Int,
    private val colourRes: Int) : ViewType {

    override fun getLayoutId() = R.layout.item_divider

    override fun data() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DividerViewType) return false
        if (marginDp != other.marginDp) return false
        if (colourRes != other.colourRes) return false
        return true
    }

    override fun hashCode(): Int {
        var result = marginDp
        result = 31 * result + colourRes
        return result
    }

    override fun toString(): String {
        return "DividerViewType(marginDp=$marginDp, colourRes=$colourRes)"
    }

    override fun bind(root: View) {
        // The cast requires dividerView's params to be RecyclerView.LayoutParams, as on a row
        // root; any other params type throws ClassCastException. Assigning them back makes the new
        // margins take effect.
        root.dividerView.layoutParams = (root.dividerView.layoutParams as RecyclerView.LayoutParams).apply {
            // One dp value goes to both sides, so a marginDp of 16 indents the divider equally
            // from start and end.
            marginStart = AppUtils.dpToPx(marginDp, root.context)
            marginEnd = AppUtils.dpToPx(marginDp, root.context)
        }

        // colourRes must be a colour resource id, not a colour value, because it is resolved
        // through ContextCompat.getColor.
        root.dividerView.setBackgroundColor(ContextCompat.getColor(root.context, colourRes))
    }

}
