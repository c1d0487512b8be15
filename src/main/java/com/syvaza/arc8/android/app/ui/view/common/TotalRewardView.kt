/*
 * Shows a reward as a row of currency views, one per non-free virtual token, tinted green for a
 * win or red for a loss. bindRewards rebuilds the rows from scratch and remembers the credit view
 * and the last token view it made. getCreditPosition and getTokenPosition turn those views into
 * window points above them. Because both position methods read views set by bindRewards, they give
 * useful points only after it has run and the views have been laid out. setFreeText replaces the
 * rows with a single text entry instead.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.currency.Token
import views.CurrencyTextView
import views.SeparatorView

class TotalRewardView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    enum class RewardType {
        WIN,
        LOSS
    }

    /**
     * Picks the tint for each token view; bindRewards picks the card background from the same
     * type.
     */
    private fun colorResFor(type: RewardType): Int {
        return when (type) {
            RewardType.WIN -> R.color.text_green
            RewardType.LOSS -> R.color.text_red
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_total_reward, this, true)
    }

    private var creditView: CurrencyView? = null

    private var tokenView: CurrencyView? = null

    /**
     * Point above the credit view in window coordinates: up by 30% of screen height and half the
     * view height, right by a third of its width. For example, a 2000px screen with a 90x40 view
     * at (100, 1500) gives (130, 880). creditView is the view bindRewards made for the COIN token
     * (the credits); returns (0, 0) while there is none.
     */
    fun getCreditPosition(): IntArray {
        creditView?.let {
            val loc = IntArray(2)
            it.getLocationInWindow(loc)
            loc[1] -= (AppUtils.getScreenHeightPx(context) * 0.3).toInt()
            loc[0] += it.measuredWidth / 3
            loc[1] -= it.measuredHeight / 2
            return loc
        }
        return intArrayOf(0, 0)
    }

    /**
     * Same offsets as getCreditPosition, applied to tokenView, the view of the last non-free token
     * that bindRewards added; returns (0, 0) while tokenView is null.
     */
    fun getTokenPosition(): IntArray {
        tokenView?.let {
            val loc = IntArray(2)
            it.getLocationInWindow(loc)
            loc[1] -= (AppUtils.getScreenHeightPx(context) * 0.3).toInt()
            loc[0] += it.measuredWidth / 3
            loc[1] -= it.measuredHeight / 2
            return loc
        }
        return intArrayOf(0, 0)
    }

    private fun addTokenView(view: CurrencyView) {
        // Child counts include separators, so the first row takes three tokens: token, separator,
        // token, separator, token makes five children. Every later token goes to the second row,
        // which is made visible here. With four tokens, the fourth starts the second row with no
        // leading separator.
        if (findCachedView<LinearLayout>(R.id.firstRow).childCount < 5) {
            if (findCachedView<LinearLayout>(R.id.firstRow).childCount > 0) {
                findCachedView<LinearLayout>(R.id.firstRow).addView(
                    SeparatorView(context, null)
                )
            }
            findCachedView<LinearLayout>(R.id.firstRow).addView(view)
        } else {
            findCachedView<LinearLayout>(R.id.secondRow).visibility = View.VISIBLE
            if (findCachedView<LinearLayout>(R.id.secondRow).childCount > 0) {
                findCachedView<LinearLayout>(R.id.secondRow).addView(
                    SeparatorView(context, null)
                )
            }
            findCachedView<LinearLayout>(R.id.secondRow).addView(view)

        }
    }

    /**
     * Clearing both rows and creditView first lets the view be rebound; the second row stays
     * hidden unless addTokenView needs it.
     */
    fun bindRewards(currency: Currency?, type: RewardType, showTicker: Boolean, showPlus: Boolean) {
        findCachedView<LinearLayout>(R.id.firstRow).removeAllViews()
        findCachedView<LinearLayout>(R.id.secondRow).removeAllViews()
        findCachedView<LinearLayout>(R.id.secondRow).visibility = View.GONE
        creditView = null


        currency?.virtualTokens?.forEach { token ->
            if (!token.isFree()) {
                // Each token gets its own Currency holding only that token, so every CurrencyView
                // shows a single amount.
                val c = Currency.empty()
                c.virtualTokens = arrayListOf(token)
                tokenView = CurrencyView(context, null)
                tokenView!!.bindCurrency(c, showPlus, showTicker)
                tokenView!!.setColor(colorResFor(type))
                if (token.getType() == Token.TokenType.COIN) creditView = tokenView
                addTokenView(tokenView!!)
            }
        }
        // The card is shown only when at least one non-free token was added, so a null currency or
        // one with only free tokens hides it.
        if (findCachedView<LinearLayout>(R.id.firstRow).childCount > 0) {
            findCachedView<CardView>(R.id.totalRewardViewCard).visibility = View.VISIBLE
            findCachedView<LinearLayout>(R.id.rootLayout).setBackgroundResource(
                when (type) {
                    RewardType.WIN -> R.drawable.bk_days_session_rewards_positive_large
                    RewardType.LOSS -> R.drawable.bk_days_session_rewards_negative_large
                }
            )
        } else {
            findCachedView<CardView>(R.id.totalRewardViewCard).visibility = View.GONE
        }
    }

    fun setFreeText(currency: Currency, text: String) {
        findCachedView<LinearLayout>(R.id.firstRow).removeAllViews()
        findCachedView<LinearLayout>(R.id.secondRow).removeAllViews()
        findCachedView<LinearLayout>(R.id.secondRow).visibility = View.GONE

        // With no tokens, this whole view is hidden, not just the card.
        if (currency.virtualTokens.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            findCachedView<LinearLayout>(R.id.firstRow).addView(
                CurrencyTextView(context, null, currency, text)
            )
        }

    }

    internal var viewCache = mutableMapOf<Int, View>()

    // Looks up a child view by id and caches it for later calls.
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T {
        // Only found views are cached, so an id that is missing from the layout is looked up again
        // on each call.
        return (viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }) as T
    }
}
