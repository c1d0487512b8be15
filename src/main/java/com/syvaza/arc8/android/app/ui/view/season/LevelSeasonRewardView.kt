/*
 * Renders one season level's reward tile for either the standard or the premium track and reports
 * taps on its collect button. bindReward takes the currency from the chosen track and dims it for
 * premium without a pass. It clears every badge and the button, then sets check, lock or collect
 * state from that track's claimed and available flags. A click hands the reward, the track and the
 * on-screen centre of the reward view to the callback through onCollectClicked.
 */
package com.syvaza.arc8.android.app.ui.view.season

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syvaza.arc8.android.app.model.currency.Currency
import app.image.AvatarUtils
import kotlinx.android.synthetic.main.view_season_level_reward.view.*
import norvevo.LevelSeasonProgressViewType
import app.season.model.LevelReward

class LevelSeasonRewardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * inflate with attachToRoot true adds the layout under this view and returns this view, so
     * root is the FrameLayout itself.
     */
    var root = LayoutInflater.from(context).inflate(2131558980, this, true)

    private fun onCollectClicked(callback: LevelSeasonProgressViewType.Callback?, levelReward: LevelReward, isStandard: Boolean, view: View) {
        // The window position of reward's top-left corner is moved by half its size to its centre;
        // a view at (100, 400) sized 80x60 yields (140, 430).
        val location = IntArray(2)
        reward.getLocationInWindow(location)
        location[1] += reward.height / 2
        location[0] += reward.width / 2
        callback?.onRewardsSelected(levelReward, isStandard, location)
    }

    fun bindReward(levelReward: LevelReward, isStandard: Boolean, havePass: Boolean, callback: LevelSeasonProgressViewType.Callback?) {
        val rewards: Currency = if (isStandard) {
            levelReward.standardReward
        } else {
            levelReward.premiumReward
        }

        // Only premium tiles shown without a pass drop to half opacity; standard tiles stay fully
        // opaque either way.
        reward.alpha = (if (havePass || isStandard) 1f else 0.5f)
        boxImage.alpha = (if (havePass || isStandard) 1f else 0.5f)

        // hide all badges
        standardCheckBadge.visibility = View.GONE
        standardLockBadge.visibility = View.GONE
        premiumCheckBadge.visibility = View.GONE
        premiumLockBadge.visibility = View.GONE

        // Everything starts hidden so a rebound view keeps no state from its previous reward.
        collectBtn.visibility = View.GONE

        if (isStandard) {
            backgroundView.setBackgroundResource(2131232153)
            if (levelReward.standardClaimed) {
                standardCheckBadge.visibility = View.VISIBLE
            }
            if (! levelReward.standardClaimAvailable) {
                collectBtn.visibility = View.GONE
            } else {
                collectBtn.visibility = View.VISIBLE
            }
            // The lock shows only when the reward is neither claimed nor claimable; a claimed
            // reward that is also claimable would show both the check and the button.
            if (! levelReward.standardClaimed && ! levelReward.standardClaimAvailable) {
                standardLockBadge.visibility = View.VISIBLE
            }
        } else {
            backgroundView.setBackgroundResource(2131232149)
            if (levelReward.premiumClaimed) {
                premiumCheckBadge.visibility = View.VISIBLE
            }
            if (! levelReward.premiumClaimAvailable) {
                collectBtn.visibility = View.GONE
            } else {
                collectBtn.visibility = View.VISIBLE
            }
            if (! levelReward.premiumClaimed && ! levelReward.premiumClaimAvailable) {
                premiumLockBadge.visibility = View.VISIBLE
            }
        }

        // A null token list counts as empty, which hides the currency view.
        val nonEmpty = rewards.virtualTokens?.isNotEmpty() ?: false
        if (nonEmpty) {
            reward.visibility = View.VISIBLE
            reward.bindCurrency(rewards, false, false)
        } else {
            reward.visibility = View.GONE
        }

        if (rewards.rewardBox == null) {
            boxImage.visibility = View.GONE
        } else {
            boxImage.visibility = View.VISIBLE
            AvatarUtils.loadAnyImage(context, boxImage, rewards.rewardBox!!.closedImage)
        }

        // The listener is replaced on each bind and captures this call's reward, track and
        // callback.
        collectBtn.setOnClickListener {
            onCollectClicked(callback, levelReward, isStandard, it)
        }
    }
}
