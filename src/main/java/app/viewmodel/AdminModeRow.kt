package app.viewmodel

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R

/**
 * The admin-mode row at the bottom of the settings (layout_test_settings_row, bound by
 * TestSettingsRowBindingImpl); a tap tells the callback.
 */
class AdminModeRow(private val callback: Callback?) : ViewType {

    interface Callback {
        fun onClick()
    }

    override fun getLayoutId(): Int = R.layout.layout_test_settings_row

    override fun data(): Boolean = false

    override fun bind(root: View) {
        root.setOnClickListener { callback?.onClick() }
    }
}
