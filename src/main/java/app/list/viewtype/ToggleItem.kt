package app.list.viewtype

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R

/**
 * Switch row (layout_switch_activity_row, bound by BooleanFlagBinding) showing its on/off state.
 */
data class ToggleItem(val checked: Boolean) : ViewType {

    override fun getLayoutId(): Int = R.layout.layout_switch_activity_row

    override fun data(): Boolean = checked

    override fun bind(root: View) {}
}
