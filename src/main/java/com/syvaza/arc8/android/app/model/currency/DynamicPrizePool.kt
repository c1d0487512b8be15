/*
 * Tracks a list of prize pool tiers and the current player count, and derives from them the
 * reached tier, the following tier and the pool to display. Lookups that find nothing return a
 * placeholder tier with zero numbers and empty currencies instead of null.
 */
package com.syvaza.arc8.android.app.model.currency

import android.os.Parcelable
import com.syvaza.arc8.android.app.model.tournament.DynamicPrizePoolTier
import kotlinx.parcelize.Parcelize

@Parcelize
class DynamicPrizePool(
    var dynamicPrizePoolTiers: ArrayList<DynamicPrizePoolTier>,
    var playerCount: Int
) : Parcelable {

    // The last tier whose player threshold has been reached
    val actualTier: DynamicPrizePoolTier
        get() {
            // Scans in list order and keeps the last match, so the result assumes ascending
            // thresholds: with thresholds 0, 10 and 50 and 12 players, the tier starting at 10
            // wins.
            var tier: DynamicPrizePoolTier? = null
            dynamicPrizePoolTiers.forEach {
                if (it.fromPlayers <= playerCount) {
                    tier = it
                }
            }
            return tier ?: DynamicPrizePoolTier(0, 0, Currency.empty(),
                Currency.empty(), 0)
        }

    val nextTier: DynamicPrizePoolTier
        get() {
            val actualTier = actualTier
            dynamicPrizePoolTiers.forEach {
                if (it.tier == actualTier.tier + 1) {
                    return it
                }
            }
            return DynamicPrizePoolTier(0, 0, Currency.empty(),
                Currency.empty(), 0)
        }

    val maxPrizePool: Currency get() = maxTier.prizePoolReward

    /**
     * last() throws on an empty tier list, and so do maxPrizePool and isMaxTier, which read it.
     */
    val maxTier: DynamicPrizePoolTier get() = dynamicPrizePoolTiers.last()

    val prizePoolCurrency: Currency get() = actualTier.prizePoolReward

    val rewardIconRes: Any get() = actualTier.prizePoolReward.iconRes

    val rewardValue: String get() = actualTier.prizePoolReward.getValue()

    val rewardValueWithCurrency: String
        get() = actualTier.prizePoolReward.getValueWithCurrency()

    fun getTier(tier: Int): DynamicPrizePoolTier {
        dynamicPrizePoolTiers.forEach {
            if (it.tier == tier) {
                return it
            }
        }

        return DynamicPrizePoolTier(0, 0, Currency.empty(),
            Currency.empty(), 0)
    }

    fun isMaxTier() = (actualTier.tier == maxTier.tier)
}
