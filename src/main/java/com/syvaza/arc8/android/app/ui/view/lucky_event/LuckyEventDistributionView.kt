/*
 * Renders an event's reward tiers. The first tier goes into a dedicated jackpot view and a range
 * label. Each later tier becomes a new LuckyEventRewardView appended to a list. Every setData call
 * clears that list first, so repeated binding does not stack rows.
 */
package com.syvaza.arc8.android.app.ui.view.lucky_event

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent
import com.syvaza.arc8.android.app.ui.view.common.CurrencyView
import reward.LuckyEventRewardView
import app.util.AppUtils

class LuckyEventDistributionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var root: View?

    init {
        root = LayoutInflater
            .from(context)
            .inflate(R.layout.lucky_event_distribution_view_layout, this, true)
    }

    fun setData(luckyEvent: LuckyEvent) {

        findViewById<LinearLayout>(R.id.distributionLayout).removeAllViews()
        // With no tiers, the list stays empty and the jackpot view and label keep whatever they
        // showed before.
        if (luckyEvent.rewardSettings.isNotEmpty()) {
            findViewById<CurrencyView>(R.id.jackpotView).bindCurrency(
                luckyEvent.rewardSettings[0].reward,
                false,
                false
            )

            findViewById<TextView>(R.id.jackpotDistributon).text =
                "${AppUtils.formatRange(0, luckyEvent.rewardSettings[0].topCountOfRewardedUsers, luckyEvent.maxAllowedUsers)} ${context.getString(R.string.place)}"
            // from carries the previous tier's top count, so each tier is bound with the bound
            // where the one before ended. For example, with top counts 1, 5 and 20, the second
            // tier gets from 1 and the third gets from 5.
            var from = luckyEvent.rewardSettings[0].topCountOfRewardedUsers

            for (i in 1 until luckyEvent.rewardSettings.size) {
                val rewardView = LuckyEventRewardView(context, null)
                val reward = luckyEvent.rewardSettings[i]
                rewardView.bindReward(
                    reward,
                    from,
                    luckyEvent.maxAllowedUsers
                )
                from = luckyEvent.rewardSettings[i].topCountOfRewardedUsers
                findViewById<LinearLayout>(R.id.distributionLayout).addView(rewardView)
            }
        }
    }
}
