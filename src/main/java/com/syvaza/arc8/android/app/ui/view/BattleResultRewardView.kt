/*
 * Shows a battle's rewards either as a row of currency bubbles or as one labelled reward. setData
 * clears the container and adds one CurrencyBubbleView per positive amount, in the order cash,
 * virtual token, credit, XP, with a SeparatorView between neighbours. getTokenPosition reads the
 * token bubble kept by the last setData call, so it gives a useful point only after that call and
 * after layout has measured the bubble. showReward replaces the same container's contents with a
 * single RewardCurrencyTextView and hides the whole view when there is nothing to show.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.battle.BattleCurrency
import views.SeparatorView
import kotlinx.android.synthetic.main.view_battle_result_reward.view.*

class BattleResultRewardView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var cashView: CurrencyBubbleView? = null
    private var virtualTokenView: CurrencyBubbleView? = null
    private var xpView: CurrencyBubbleView? = null
    private var creditView: CurrencyBubbleView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_battle_result_reward, this, true)
    }

    private fun addRewardView(view: CurrencyBubbleView) {
        // A separator is added only when a child already exists, so separators sit between
        // bubbles: cash and XP give bubble, separator, bubble.
        if (findViewById<LinearLayout>(R.id.rootLayout).childCount > 0) {
            rootLayout.addView(SeparatorView(context, null))
        }
        rootLayout.addView(view)
    }

    fun setData(currency: BattleCurrency?) {
        rootLayout.removeAllViews()
        // Cleared so that getTokenPosition falls back to 0,0 when the new currency has no positive
        // token amount.
        virtualTokenView = null

        currency?.run {
            // Each bubble gets a BattleCurrency that holds only its own amount, so it shows one
            // value and one icon.
            cashUsdCents?.takeIf { it > 0 }?.let { it ->
                cashView = CurrencyBubbleView(context, null).apply { bindCurrency(BattleCurrency(null, it, null, null), false) }.also {
                    addRewardView(it)
                }
            }
            virtualTokenCents?.takeIf { it > 0 }?.let {
                virtualTokenView = CurrencyBubbleView(context, null).apply { bindCurrency(BattleCurrency(null, null, it, null), false) }.also {
                    addRewardView(it)
                }
            }
            creditCents?.takeIf { it > 0 }?.let {
                creditView = CurrencyBubbleView(context, null).apply { bindCurrency(BattleCurrency(it, null, null, null), false) }.also {
                    addRewardView(it)
                }
            }
            xp?.takeIf { it > 0 }?.let {
                xpView = CurrencyBubbleView(context, null).apply { bindCurrency(BattleCurrency(null, null, null, it), false) }.also {
                    addRewardView(it)
                }
            }
        }
    }

    fun getTokenPosition(): IntArray {
        val pos = IntArray(2)
        virtualTokenView?.run {
            getLocationInWindow(pos)
            // Moves the window position to the bubble's centre: top-left 100,200 with size 80x40
            // gives 140,220. Without a token bubble the array stays 0,0.
            pos[0] += measuredWidth / 2
            pos[1] += measuredHeight / 2
        }
        return pos
    }

    fun showReward(currency: BattleCurrency, text: String) {
        rootLayout.removeAllViews()
        this@BattleResultRewardView.visibility = View.VISIBLE
        // Only the first positive amount is shown, checked as cash, then token, then credit: cash
        // 0 and token 50 shows the token. XP is never shown here.
        when {
            currency.cashUsdCents != null && currency.cashUsdCents!! > 0 ->
                rootLayout.addView(RewardCurrencyTextView(context, null, BattleCurrency(null, currency.cashUsdCents, null, null), text))
            currency.virtualTokenCents != null && currency.virtualTokenCents!! > 0 ->
                rootLayout.addView(RewardCurrencyTextView(context, null, BattleCurrency(null, null, currency.virtualTokenCents, null), text))
            currency.creditCents != null && currency.creditCents!! > 0 ->
                rootLayout.addView(RewardCurrencyTextView(context, null, BattleCurrency(currency.creditCents, null, null, null), text))
            else -> this@BattleResultRewardView.visibility = View.GONE
        }
    }

}
