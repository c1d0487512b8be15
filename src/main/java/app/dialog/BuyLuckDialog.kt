/*
 * Offers the user more luck by showing the amount given at creation. The buy button asks the host
 * activity to start the purchase and then closes the dialog. Taps on the body and the background
 * are consumed, so only the buy and close buttons close it.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.util.AppUtils
import kotlinx.android.synthetic.main.dialog_buy_luck.*

class BuyLuckDialog : AnimatedDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.dialog_buy_luck

    override fun getContentView(): View? = dialogView

    // Set only by newInstance before the dialog is shown and read once in setWidgets; it stays 0
    // when another path creates the dialog.
    private var luckAmount: Int = 0

    companion object {
        fun newInstance(count: Int): BuyLuckDialog {
            val dialog = BuyLuckDialog()
            dialog.luckAmount = count
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setWidgets() {
        dialogView.setOnClickListener {
            // swallow clicks on the dialog body
        }

        dialogBackground.setOnClickListener {
            // swallow clicks on the background
        }

        buyLuckBtn.addPressScaleEffect()

        buyLuckBtn.setOnClickListener { onBuyLuckClick(it) }

        closeBtn2.addPressScaleEffect()

        closeBtn2.setOnClickListener { onCloseClick(it) }

        luckCount.text = AppUtils.formatCount(luckAmount)
    }

    // Casts the host to MainActivityTabBar and calls buyLuck on it first, then closes the dialog.
    private fun onBuyLuckClick(view: View) {
        (activity as MainActivityTabBar).buyLuck()
        dismissWithAnimation()
    }

    private fun onCloseClick(view: View) {
        dismissWithAnimation()
    }

    // The empty body means a call to dismiss() leaves this dialog open; both buttons close it
    // through dismissWithAnimation instead.
    override fun dismiss() {
        // plain dismiss is disabled for this dialog
    }
}
