/*
 * Renders one selectable action row. bind swaps the row background by the selected flag, adds the
 * press-scale effect and sends taps through onItemClick to the optional ActionListener, so a null
 * listener leaves taps with no effect.
 */
package app.wallet.items

import android.view.View
import android.widget.LinearLayout
import app.nav.util.addPressScaleEffect
import adapter.ViewType
import com.syvaza.arc8.android.app.R

class ActionViewType(
    private var callback: ActionListener?,
    private var selected: Boolean
) : ViewType {

    interface ActionListener {
        fun onAction()
    }

    private fun onItemClick(view: View) {
        callback?.onAction()
    }

    override fun bind(root: View) {

        if (selected) {
            root.findViewById<LinearLayout>(R.id.row).setBackgroundResource(2131232152)
        } else {
            // This unselected background is the same resource that WalletViewType uses for its
            // unselected rows.
            root.findViewById<LinearLayout>(R.id.row).setBackgroundResource(2131232286)
        }

        root.addPressScaleEffect()
        root.setOnClickListener { onItemClick(it) }
    }

    override fun getLayoutId(): Int = 2131558955

    /**
     * Returns a constant true, so this row carries no per-row data.
     */
    override fun data(): Boolean {
        return true
    }

    override fun release() = super.release()

}
