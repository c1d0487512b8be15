/*
 * Binds the Support settings row so that each of its four columns forwards a click to one Listener
 * method. When the listener is null, the clicks do nothing.
 */
package settings

import android.view.View
import android.widget.LinearLayout
import adapter.ViewType
import com.syvaza.arc8.android.app.R

/**
 * The Support settings row (layout_support_settings_row, bound by BooleanRowsBinding): support,
 * privacy policy, terms of service and licenses.
 */
class SupportRow(private val listener: Listener?) : ViewType {

    interface Listener {
        fun navigateToSupport()
        fun openPrivacyPolicy()
        fun openTermsOfService()
        fun navigateToLicenses()
    }

    override fun getLayoutId(): Int = R.layout.layout_support_settings_row

    /**
     * The row holds no model of its own, so data() returns a constant true.
     */
    override fun data(): Boolean = true

    /**
     * Each bind sets fresh click listeners, replacing any left on the same root by an earlier
     * bind.
     */
    override fun bind(root: View) {
        root.findViewById<LinearLayout>(R.id.first_column).setOnClickListener { listener?.navigateToSupport() }
        root.findViewById<LinearLayout>(R.id.second_column).setOnClickListener { listener?.openPrivacyPolicy() }
        root.findViewById<LinearLayout>(R.id.third_column).setOnClickListener { listener?.openTermsOfService() }
        root.findViewById<LinearLayout>(R.id.fourth_column).setOnClickListener { listener?.navigateToLicenses() }
    }
}
