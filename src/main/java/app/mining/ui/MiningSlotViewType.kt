/*
 * Binds one mining slot to its row and sends clicks to the SlotListener it was given. bind reads
 * three things in turn: whether the slot is unlocked, which monster is in it, and whether mining
 * can be claimed. From these it picks the amount, the timer or hours label, and the button's text
 * and action. Equality and hash depend only on the slot, so the listener is ignored.
 */
package app.mining.ui

import adapter.ViewType
import android.view.View
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.CurrencyWithTickerView
import com.syvaza.arc8.android.app.ui.view.common.TimerView

/**
 * One card of the mining slot grid. Its button does what the slot's state allows: unlock a locked
 * slot, put a monster into an empty one, claim a finished session, or else open the session.
 */
class MiningSlotViewType(private val miningSlot: MiningSlot, private val listener: SlotListener) : ViewType {

    interface SlotListener {
        fun onSlotSelected(miningSlot: MiningSlot)
        fun onSlotUnlockRequested(miningSlot: MiningSlot)
        fun onSlotDetailsRequested(miningSlot: MiningSlot)
        fun onMonsterSelectRequested(miningSlot: MiningSlot)
    }

    override fun getLayoutId(): Int = R.layout.layout_item_mining_slot_row

    override fun data(): MiningSlot = miningSlot

    override fun bind(root: View) {
        val slot = miningSlot
        // takeIf gives null once the slot is unlocked, so the chain falls through to the monster's
        // current reward and then to the slot's own reward when no monster is in it.
        root.findViewById<CurrencyWithTickerView>(R.id.amount).bindCurrencyWithTicker(
            slot.unlockPrice.takeIf { !slot.isUnlocked } ?: slot.monsterInSlot?.currentReward ?: slot.reward,
            if (slot.isUnlocked) R.drawable.ic_ticker_mining_bg else R.drawable.ic_ticker_mining_locked_bg
        )
        val timer = root.findViewById<TimerView>(R.id.timer_view)
        val inSlot = slot.monsterInSlot
        // A countdown appears only while a monster is mining and cannot yet be claimed. Otherwise
        // the label shows the session length, for example 4 followed by the hours string.
        if (inSlot != null && !inSlot.isClaimAvailable) timer.setTime(inSlot.lockedUntil)
        else timer.setLabel("${slot.miningSessionHours} ${root.context.getString(R.string.hours)}")
        root.findViewById<ButtonView>(R.id.mining_slot_button_view).setButtonText(when {
            !slot.isUnlocked -> R.string.mining_slot_button_view
            inSlot == null -> R.string.mining_slot_button_view_3
            slot.isMiningReadyToClaim() -> R.string.mining_slot_button_view_4
            else -> R.string.mining_slot_button_view_5
        })
        // This check order matches the button text above, so each label leads to its action. A
        // locked slot takes the first branch even when it holds a monster.
        root.findViewById<ButtonView>(R.id.mining_slot_button_view).setOnClickListener {
            when {
                !slot.isUnlocked -> listener.onSlotUnlockRequested(slot)
                inSlot == null -> listener.onMonsterSelectRequested(slot)
                slot.isMiningReadyToClaim() -> listener.onSlotSelected(slot)
                else -> listener.onSlotDetailsRequested(slot)
            }
        }
        // A tap on the card itself does nothing unless a monster is in the slot.
        root.setOnClickListener { if (inSlot != null) listener.onSlotDetailsRequested(slot) }
    }

    override fun equals(other: Any?) = other is MiningSlotViewType && other.miningSlot == miningSlot

    override fun hashCode() = miningSlot.hashCode()
}
