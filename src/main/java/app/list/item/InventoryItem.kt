/*
 * A single profile row whose two blocks forward taps to the listener: block1 to onAssetsClicked
 * and block2 to onHistoryClicked; with a null listener the taps do nothing.
 */
package app.list.item

import android.view.View
import android.widget.LinearLayout
import adapter.ViewType
import com.syvaza.arc8.android.app.R

/**
 * The profile's inventory block (layout_inventory_row, bound by SegmentedLayoutBinding): assets and
 * history.
 */
class InventoryItem(private val listener: InventoryListener?) : ViewType {

    interface InventoryListener {
        fun onAssetsClicked()
        fun onHistoryClicked()
    }

    override fun getLayoutId(): Int = R.layout.layout_inventory_row

    override fun data(): Boolean = true

    /**
     * Listeners are set on each bind, replacing any that a reused view held.
     */
    override fun bind(root: View) {
        root.findViewById<LinearLayout>(R.id.block1).setOnClickListener { listener?.onAssetsClicked() }
        root.findViewById<LinearLayout>(R.id.block2).setOnClickListener { listener?.onHistoryClicked() }
    }
}
