package com.syvaza.arc8.android.app.ui.view.tournament

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.model.currency.DynamicPrizePool
import com.syvaza.arc8.android.app.model.tournament.DynamicPrizePoolTier
import kotlinx.android.synthetic.main.view_tournament_dynamic_prize_pool_progress.view.*
import app.reward.RewardLevelView
import app.util.AppUtils

class TournamentDynamicPrizePoolProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var root = LayoutInflater.from(context).inflate(2131559045, this, true)

    /**
     * Returns 0–100 for the segment leading into the given tier. For example, current tier
     * fromPlayers 100, next tier fromPlayers 200 and 150 players give 50.
     */
    private fun computeProgress(dynamicPrizePool: DynamicPrizePool, tier: DynamicPrizePoolTier): Float {
        if (dynamicPrizePool.isMaxTier()) {
            // we are already at last tier and we are done
            return 100f
        } else if (dynamicPrizePool.actualTier.tier == tier.tier - 1) {
            // we are progressing to this tier, compute percentage of the progress for this tier
            val levelRange = tier.fromPlayers - dynamicPrizePool.actualTier.fromPlayers
            val dif = dynamicPrizePool.playerCount - dynamicPrizePool.actualTier.fromPlayers
            // A player count at or below the current tier's start gives 0.
            return if (dif > 0) {
                (dif.toFloat() / levelRange.toFloat()) * 100
            } else {
                0f
            }
        } else if (dynamicPrizePool.actualTier.tier < tier.tier) {
            // we didn't reach this level, don't show anything
            return 0f
        } else {
            // we are above this level
            return 100f
        }
    }

    fun setData(dynamicPrizePool: DynamicPrizePool) {
        rootLayout.removeAllViews()

        // iterate and add progress for the legs, skip first tier
        dynamicPrizePool.dynamicPrizePoolTiers.forEachIndexed { index, tier ->
            if (index == 0) {
                // The first tier has no segment before it, so each later tier adds exactly one
                // segment.
                return@forEachIndexed
            }
            // add a progress view between tiers
            val progress = computeProgress(dynamicPrizePool, tier)
            // True once the player count reaches this tier's threshold.
            val reachedStart = tier.fromPlayers <= dynamicPrizePool.playerCount

            val levelView = RewardLevelView(context, progress, reachedStart)
            // The first segment is a fixed 32dp wide. The others share the remaining width by
            // equal weight.
            val layoutParams = if (index == 1) {
                LayoutParams(AppUtils.dpToPx(32, context), AppUtils.dpToPx(48, context))
            } else {
                LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(48, context), 1f)
            }
            if (index != 1) {
                // all but the first one overlap the previous one
                layoutParams.marginStart = AppUtils.dpToPx(-8, context)
            }
            levelView.layoutParams = layoutParams
            // Elevation falls with the index, so earlier segments draw above the later ones
            // overlapping them. For example, 4 tiers give indices 1, 2 and 3 elevations 3, 2 and
            // 1.
            levelView.elevation = (dynamicPrizePool.dynamicPrizePoolTiers.size - index).toFloat()
            rootLayout.addView(levelView)
        }
    }
}
