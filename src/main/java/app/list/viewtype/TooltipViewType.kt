/*
 * Shows a fixed text in a TooltipView. bind hands the string to setData each time and data()
 * returns the same string, so equal texts make equal items.
 */
package app.list.viewtype

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.TooltipView

data class TooltipViewType (val text: String) : ViewType {

    private var rootView: View? = null

    override fun getLayoutId(): Int {
        return 2131558774
    }

    override fun bind(root: View) {
        this.rootView = root
        root.findViewById<TooltipView>(R.id.tooltipView).setData(text)
    }

    override fun data(): String {
        return text
    }

    override fun release() {
        super.release();
    }
}
