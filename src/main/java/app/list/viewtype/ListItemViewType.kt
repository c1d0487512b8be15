/*
 * Wraps a ListItemData for a list row. bind leaves the inflated layout untouched, so the model is
 * reachable only through data().
 */
package app.list.viewtype

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.ui.view.common.ListItemView.ListItemData

data class ListItemViewType(private val model: ListItemData) : ViewType {

    override fun getLayoutId(): Int {
        return 2131558716
    }

    override fun bind(root: View) {
    }

    override fun data(): ListItemData {
        return model
    }

    override fun release() {
        super.release();
    }
}
