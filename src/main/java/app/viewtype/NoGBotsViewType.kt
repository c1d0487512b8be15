/*
 * Supplies the no_g_bots_view layout as a list row whose add button has a press-scale effect and
 * passes each click to an optional ButtonCallback along with the row view's context.
 */
package app.viewtype

import android.view.View
import adapter.ViewType
import app.list.viewtype.ButtonViewType
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

data class NoGBotsViewType(
    private var callback: ButtonViewType.ButtonCallback?
) : ViewType {
    override fun getLayoutId(): Int = R.layout.no_g_bots_view

    override fun data(): Boolean = true

    override fun bind(view: View) {
        view.findViewById<ButtonView>(R.id.addNftBtn).addPressScaleEffect()
        view.findViewById<ButtonView>(R.id.addNftBtn).setOnClickListener {
            onAddNftClick(view, it)
        }
    }

    private fun onAddNftClick(view: View, it: View) {
        // A null callback leaves the click with no effect.
        callback?.onClick(view.context)
    }
}
