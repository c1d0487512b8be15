/*
 * Shows a lucky event in one of two modes. If the user has no luck in the draw yet, it offers
 * entry; if they have already joined, it offers a boost. The button press goes to a BoostCallback
 * or to BuyLuckDialog. The event and callback live only in fields set by newInstance, and
 * setWidgets dismisses the dialog at once when luckyEvent is null. onBoostClick reads Assets from
 * the host MainActivityTabBar, so the dialog has to be shown from that activity.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Assets
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import kotlinx.android.synthetic.main.dialog_lucky_event.*

class LuckyEventDialog : AnimatedDialogFragment() {
    override fun getLayoutResId(): Int = 2131558526

    private var luckyEvent: LuckyEvent? = null
    private var callback: BoostCallback? = null

    companion object Factory {
        fun newInstance(
            luckyEvent: LuckyEvent,
            callback: BoostCallback,
        ): LuckyEventDialog {
            val dialog = LuckyEventDialog()
            dialog.luckyEvent = luckyEvent
            dialog.setCallback(callback)
            return dialog
        }
    }

    // Called only when the user can afford the next boost, and the dialog dismisses itself right
    // after calling it.
    interface BoostCallback {
        fun onBoostRequested(luckyEvent: LuckyEvent)
    }

    private fun onBoostClick(view: View) {
        // The `as` cast throws ClassCastException if the host activity is any other type.
        val transactions: Assets? = (activity as MainActivityTabBar).assetsLiveData.value
        // A null event, a null cost or missing assets all fall to the else branch. The safe-call
        // chain yields true only for a non-null luckyEvent, which is what lets the `!!` below
        // hold.
        if (transactions != null &&
            luckyEvent?.nextBoostLuckCost?.haveEnough(transactions) == true
        ) {
            callback?.onBoostRequested(luckyEvent!!)
            dismissWithAnimation()
        } else {
            (activity as MainActivityTabBar).showDialog(
                BuyLuckDialog.newInstance(
                    transactions?.luck?.tokenInt ?: 0,
                ),
            )
            // The user is sent to BuyLuckDialog with transactions.luck.tokenInt, or 0 when assets
            // or luck are missing, and this dialog closes in both branches.
            dismissWithAnimation()
        }
    }

    private fun onCloseClick(view: View) {
        dismissWithAnimation()
    }

    private fun setWidgets() {
        // The local copy allows a smart cast, which the mutable property does not.
        val luckyEvent: LuckyEvent? = luckyEvent
        if (luckyEvent != null) {
            if (luckyEvent.currentUserLuckInDraw.isFree()) {
                // Remaining places show only while at most 10 places are left. For example,
                // maxAllowedUsers 50 and currentUserCount 42 show 8.
                if (luckyEvent.maxAllowedUsers - luckyEvent.currentUserCount <=
                    10
                ) {
                    lastPlacesLayout.visibility = View.VISIBLE
                    lastPlacesText.text =
                        requireContext().getString(
                            2132018099,
                            luckyEvent.maxAllowedUsers - luckyEvent.currentUserCount,
                        )
                } else {
                    lastPlacesLayout.visibility = View.GONE
                }
                title.text = getString(2132018076)
                luckyEventBtn.setText(requireContext().getString(R.string.button_enter))
                joinedLayout.visibility = View.GONE
            } else {
                // Joined mode shows the user's current luck in the draw and relabels the button as
                // a boost.
                luckyEventBtn.setText(requireContext().getString(R.string.button_boost))
                joinedLayout.visibility = View.VISIBLE
                title.text = getString(2132018016)
                lastPlacesLayout.visibility = View.GONE
                luckInEventView.bindCurrency(luckyEvent.currentUserLuckInDraw, false, false)
            }
            // Both modes put nextBoostLuckCost on the button. Listeners are attached only when an
            // event exists.
            luckyEventBtn.setCurrency(luckyEvent.nextBoostLuckCost)
            luckyEventDistributionView.setData(luckyEvent)
            luckyEventBtn.setOnClickListener(this::onBoostClick)
            dialogView.setOnClickListener(this::onDialogViewClick)
            dialogBackground.setOnClickListener(this::onBackgroundClick)
            closeBtn.addPressScaleEffect()
            closeBtn.setOnClickListener(this::onCloseClick)
        } else {
            dismissWithAnimation()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun getContentView(): View {
        return dialogView
    }

    // Swallow the click so it does nothing.
    private fun onDialogViewClick(view: View) {}

    private fun onBackgroundClick(view: View) {}

    fun setCallback(callback: BoostCallback) {
        this.callback = callback
    }
}
