/*
 * A clickable row without data that forwards taps to an optional ClickCallback. Unlike the
 * data-class view types it is a plain class, so instances compare by identity.
 */
package app.list.viewtype

import android.view.View
import adapter.ViewType

class ThreeDotsViewType(private var callback: ClickCallback?) : ViewType {

    override fun getLayoutId(): Int {
        return 2131558766;
    }

    override fun data(): Boolean {
        return true
    }

    override fun bind(root: View) {
        root.setOnClickListener { if (callback != null) callback!!.onClick() }
    }

    override fun release() {
        super.release()
    }

    interface ClickCallback {
        fun onClick()
    }
}
