package app.list.viewtype

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R

/**
 * Only the text takes part in equality and hashing, so two titles with the same text count as the
 * same item.
 */
class TopTitleViewType(private val text: String) : ViewType {

    // The big title row: item_top_title has no binding, and the list inflates every row through one.
    override fun getLayoutId() = R.layout.layout_big_title_row

    override fun data() = text

    override fun bind(root: View) {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopTitleViewType) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "TopTitleViewType(text=$text)"
    }

}
