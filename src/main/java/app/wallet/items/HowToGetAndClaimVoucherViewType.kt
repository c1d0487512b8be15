/*
 * Binds a voucher help item whose two rows get a press-scale effect and forward taps to an
 * optional VoucherCallback. With no callback the taps do nothing. The item's data is the constant
 * true.
 */
package app.wallet.items

import android.view.View
import android.widget.LinearLayout
import adapter.ViewType
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R

/**
 * As a data class with a single callback field, two instances are equal when their callbacks are
 * equal.
 */
data class HowToGetAndClaimVoucherViewType(private var callback: VoucherCallback?):
    ViewType {
    override fun bind(view: View) {
        view.run {
            findViewById<LinearLayout>(R.id.howToGetGmeeRow).run {
                addPressScaleEffect()
                setOnClickListener { onHowToGetClick() }
            }
            findViewById<LinearLayout>(R.id.codeRow).run {
                addPressScaleEffect()
                setOnClickListener { onCodeClick() }
            }
        }
    }

    interface VoucherCallback {
        fun onHowToGetClick()
        fun onCodeClick()
    }

    override fun getLayoutId(): Int {
        // layout resource id
        return 2131558700
    }

    override fun data(): Boolean {
        return true
    }

    private fun onHowToGetClick() {
        callback?.onHowToGetClick()
    }

    private fun onCodeClick() {
        callback?.onCodeClick()
    }
}
