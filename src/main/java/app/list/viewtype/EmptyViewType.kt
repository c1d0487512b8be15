/*
 * Describes a generic static empty-state row; the string only tells rows apart and is returned by
 * data().
 */
package app.list.viewtype

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R

class EmptyViewType(private val model: String) : ViewType {

    override fun getLayoutId() = R.layout.layout_empty_row

    override fun data() = model

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyViewType) return false
        if (model != other.model) return false
        return true
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun toString(): String {
        return "EmptyViewType(model=$model)"
    }

    /**
     * Left empty, so the row displays exactly what its layout inflates.
     */
    override fun bind(root: View) {}

}
