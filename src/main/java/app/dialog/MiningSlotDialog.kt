/*
 * Shows one mining slot's reward, session length and unlock price, with a buy button and a close
 * button. Factory.create stores the slot and the callback. onViewCreated runs setWidgets only if
 * the slot was assigned, and otherwise closes. Buy passes the slot to the callback before closing,
 * so the caller decides what buying does.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.CurrencyWithTickerView
import com.syvaza.arc8.android.app.ui.view.common.TimerView

class MiningSlotDialog : AnimatedDialogFragment() {

    companion object Factory {
        fun create(slot: MiningSlot, callback: SlotCallback): MiningSlotDialog {
            return MiningSlotDialog()
                .also { it.slot = slot }
                .also { d -> d.setCallback(callback) }
        }
    }

    interface SlotCallback {
        fun onSlotSelected(slot: MiningSlot)
    }

    /**
     * Only create assigns this. Reading it before assignment throws, which is why onViewCreated
     * checks isInitialized first.
     */
    lateinit var slot: MiningSlot
    private var callback: SlotCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog the system recreates has no slot, so it closes instead of binding widgets.
        if (::slot.isInitialized) setWidgets() else dismissAllowingStateLoss()
    }

    // Init
    override fun getContentView(): View {
        return requireView().findViewById(R.id.dialogView)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_mining_slot
    }

    // Widget actions
    private fun onBuyClicked(view: View) {
        // Without a callback, buy only closes the dialog.
        callback?.onSlotSelected(slot)
        dismissWithAnimation()
    }

    private fun onCloseClicked(view: View) {
        dismissWithAnimation()
    }

    private fun onDialogClicked(view: View) {
    }

    private fun onBackgroundClicked(view: View) {
    }

    // Helper functions
    private fun setWidgets() {
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { onDialogClicked(it) }
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener { onBackgroundClicked(it) }

        // Unlocked and locked slots get different ticker backgrounds and timer colors, chosen by
        // slot.isUnlocked here and on the next line.
        requireView().findViewById<CurrencyWithTickerView>(R.id.currencyView).bindCurrencyWithTicker(slot.reward, if(slot.isUnlocked) R.drawable.ic_ticker_mining_bg else R.drawable.ic_ticker_mining_locked_bg)
        requireView().findViewById<TimerView>(R.id.timeView).applyColors(if(slot.isUnlocked) R.color.despotBlue else R.color.ganhamBlack80, R.color.ganhamGray15)
        // The label is the hour count followed by the localized hours string; for example, 8
        // session hours gives 8, a space, then that string.
        requireView().findViewById<TimerView>(R.id.timeView).setLabel("${slot.miningSessionHours} ${requireContext().getString(R.string.hours)}")

        val buyBtn = requireView().findViewById<ButtonView>(R.id.buyBtn)
        buyBtn.addPressScaleEffect()
        buyBtn.setOnClickListener { onBuyClicked(it) }

        val closeBtn = requireView().findViewById<ImageView>(R.id.closeBtn2)
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener { onCloseClicked(it) }

        // A null unlockPrice shows as zero micro tokens instead of leaving the currency unset.
        buyBtn.setCurrency(slot.unlockPrice ?: Currency.ofMicroTokens(0))
        buyBtn.setButtonText(0)
    }

    /**
     * Public, so a host can attach or replace the callback after create.
     */
    fun setCallback(callback: SlotCallback?) {
        this.callback = callback
    }

    /**
     * A direct dismiss() call does nothing here; the handlers close through dismissWithAnimation.
     */
    override fun dismiss() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
