/*
 * A vertical gap row whose height in dp comes from the constructor. bind passes dp to the
 * SpaceView, and data() returns true for every instance.
 */
package app.list.viewtype

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.for_list.SpaceView

data class SpaceViewType (val dp: Int) : ViewType {

    override fun getLayoutId(): Int {
        return 2131558758
    }

    override fun bind(root: View) {
        root.findViewById<SpaceView>(R.id.spaceView).setHeightInDp(dp)
    }

    override fun data(): Boolean {
        return true
    }

    override fun release() {
        super.release();
    }
}
