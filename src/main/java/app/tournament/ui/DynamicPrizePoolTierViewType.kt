/*
 * Binds one dynamic prize pool tier row in a list: the player threshold, the reward value and
 * icon, and the number of winners, then colors the row by whether the tier was reached. bind
 * writes the stats first and the colors second. The reached and actualTier flags work together, so
 * a passed tier dims the whole card, while an unreached tier dims only its inner layouts. Every
 * alpha is set in both branches, so a recycled row does not keep the dimming of a tier bound
 * earlier.
 */
package app.tournament.ui

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.image.AvatarUtils
import app.util.AppUtils
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.tournament.DynamicPrizePoolTier

/**
 * Single tier / row representing a dynamic prize pool tier
 */
internal data class DynamicPrizePoolTierViewType(
    private var dynamicPrizePoolTier: DynamicPrizePoolTier,
    private var reached: Boolean,
    private var actualTier: Boolean,
) : ViewType {

    override fun bind(root: View) {
        bindStats(root)
        bindTierColors(root)
    }

    /**
     * The player threshold goes through formatThousands and the winner count through
     * formatShortNumber, while the reward text comes straight from getValue.
     */
    private fun bindStats(root: View) {
        root.findViewById<TextView>(R.id.playersCount).text =
            AppUtils.formatThousands(dynamicPrizePoolTier.fromPlayers)

        root.findViewById<TextView>(R.id.prizePool).text =
            dynamicPrizePoolTier.prizePoolReward.getValue()

        AvatarUtils.loadAnyImage(
            context = root.context,
            image = root.findViewById<ImageView>(R.id.prizePoolIcon),
            url = dynamicPrizePoolTier.prizePoolReward.iconRes,
        )

        root.findViewById<TextView>(R.id.rewarded).text =
            AppUtils.formatShortNumber(dynamicPrizePoolTier.prizePoolWinners)
    }

    private fun bindTierColors(root: View) {
        bindBackground(root)

        // reached=true with actualTier=false gives 0.5, for a tier already passed. reached=true
        // with actualTier=true gives 1, and so does any unreached tier.
        root.findViewById<CardView>(R.id.card).alpha = if (reached && !actualTier) {
            0.5f
        } else {
            1f
        }

        // One color, chosen only by reached, is applied to every title, value and icon below.
        // SRC_IN tints an icon with that color while keeping its shape.
        val contentColor = ContextCompat.getColor(
            root.context,
            if (reached) {
                R.color.rewards_reached
            } else {
                R.color.rewards_text
            }
        )

        root.findViewById<TextView>(R.id.playersTitle) .setTextColor(contentColor)
        root.findViewById<TextView>(R.id.playersCount) .setTextColor(contentColor)
        root.findViewById<ImageView>(R.id.playersIcon) .setColorFilter(contentColor, PorterDuff.Mode.SRC_IN)

        root.findViewById<TextView>(R.id.prizePooTitle).setTextColor(contentColor)
        root.findViewById<TextView>(R.id.prizePool)    .setTextColor(contentColor)

        root.findViewById<TextView>(R.id.rewardedTitle).setTextColor(contentColor)
        root.findViewById<TextView>(R.id.rewarded).setTextColor(contentColor)
        root.findViewById<ImageView>(R.id.rewardedIcon).setColorFilter(contentColor, PorterDuff.Mode.SRC_IN)

        // An unreached tier fades its three inner layouts to 0.5 but leaves the card at 1, as set
        // above. A reached tier restores all three to 1.
        if (!reached) {
            root.findViewById<LinearLayout>(R.id.playersLayout)   .alpha = 0.5f
            root.findViewById<LinearLayout>(R.id.prizePoolLayout) .alpha = 0.5f
            root.findViewById<LinearLayout>(R.id.rewardedLayout)  .alpha = 0.5f
        } else {
            root.findViewById<LinearLayout>(R.id.playersLayout)   .alpha = 1f
            root.findViewById<LinearLayout>(R.id.prizePoolLayout) .alpha = 1f
            root.findViewById<LinearLayout>(R.id.rewardedLayout)  .alpha = 1f
        }
    }

    /**
     * A reached tier shows the banner drawable. Otherwise the drawable is cleared first, so only
     * the unreached background color shows.
     */
    private fun bindBackground(root: View) {
        if (reached) {
            root.findViewById<ImageView>(R.id.backgroundImageView).setImageResource(R.drawable.banner_rewards_dynamic_reached)
        } else {
            root.findViewById<ImageView>(R.id.backgroundImageView).setImageDrawable(null)
            root.findViewById<ImageView>(R.id.backgroundImageView).setBackgroundColor(ContextCompat.getColor(root.context, R.color.rewards_background_unreached))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.holder_reward_tournament_dynamic_prize_pool_tier
    }

    /**
     * The row exposes no model, so data returns the constant true.
     */
    override fun data(): Boolean {
        return true
    }
}
