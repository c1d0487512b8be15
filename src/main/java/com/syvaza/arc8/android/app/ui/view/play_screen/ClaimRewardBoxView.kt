/*
 * Shows a full-screen overlay that plays reward animations in three modes. A single custom
 * currency flies in from a point and away. Piggy-bank tokens fly up from their columns, optionally
 * followed by a bonus box. A box is opened and its tokens are revealed one per tap. Each show
 * method first resets the visibility, alpha and animations that earlier runs may have left behind,
 * then schedules its steps with Handler delays. During a box reveal, backgroundView's click
 * listener holds the reveal state, and pressToContinueText forwards its taps to that listener.
 */
package com.syvaza.arc8.android.app.ui.view.play_screen

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Box
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.ui.view.common.PiggyBankItemView
import app.nav.util.addPressScaleEffect
import app.nav.util.childAt
import app.nav.util.fadeIn
import app.nav.util.fadeOut
import app.image.AvatarUtils
import app.image.ViewAnimations
import interpolator.BounceInterpolator
import app.items.Reward
import kotlinx.android.synthetic.main.view_claim_reward_box.view.*
import app.util.AppUtils
import app.ui.views.TokenView
import java.util.Random

class ClaimRewardBoxView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_claim_reward_box, this, true)

        // Empty listeners consume clicks so they don't reach the views underneath
        customRewardLayout.setOnClickListener { }

        customRewardsLayout.setOnClickListener { }

        backgroundView.setOnClickListener { }

        pressToContinueText.addPressScaleEffect()
        // performClick runs whichever listener backgroundView holds at the time, so during a box
        // reveal this tap advances to the next reward like a background tap.
        pressToContinueText.setOnClickListener { v ->
            backgroundView.performClick()
        }
    }

    /**
     * The fade and the switch to GONE both last 500 ms, so the view disappears only after it is
     * fully transparent; the piggy-bank blink plays on boxImage while it fades.
     */
    fun hideBox(toPiggyBank: Boolean = false) {
        fadeOut( 500L)
        Handler().postDelayed({
            clearAnimation()
            visibility = View.GONE
        }, 500L)
        if (toPiggyBank) {
            val blink = AnimationUtils.loadAnimation(context, R.anim.piggybank_blink)
            boxImage.startAnimation(blink)
        }
    }

    /**
     * Timeline: at 0 ms the reward jumps to the origin, which is the screen centre when null, then
     * scales from 0 to 1 while moving to the centre over 250 ms. At 1000 ms it fades toward
     * upperPosition over 500 ms, and at 1500 ms the overlay is hidden.
     */
    fun showCustomReward(reward: Currency, originPosition: IntArray?) {
        clearAnimation()
        backgroundView.clearAnimation()
        // Replacing the listener with an empty one stops a tap from advancing a box reveal left
        // from an earlier showBox.
        backgroundView.setOnClickListener { }
        val originPosition = originPosition ?: centerPosition

        customRewardLayout.visibility = View.VISIBLE
        boxRewardLayout.visibility = View.GONE
        visibility = View.VISIBLE

        customReward.visibility = View.VISIBLE
        customReward.alpha = 1.0f
        backgroundView.alpha = 1.0f
        backgroundView.visibility = View.VISIBLE
        customReward.bindCurrency(reward, false, false)


        ViewAnimations.moveTo(customReward, originPosition, 0L)
        ViewAnimations.scaleAndMoveTo(customReward, centerPosition, 250L, 0F, 1F)
        Handler().postDelayed({
            ViewAnimations.fadeAndMoveTo(customReward, upperPosition, 500L)
        }, 1000L)
        Handler().postDelayed({
            visibility = View.GONE
        }, 1500L)
    }

    /**
     * positions must have at least as many entries as virtualTokens, because each token reads
     * positions[i]. Hiding or opening the box waits 1500 ms, about as long as the fly-up
     * animations.
     */
    fun showRewards(
        virtualTokens: ArrayList<VirtualToken>,
        positions: ArrayList<IntArray>,
        bonus: Reward?
    ) {
        clearAnimation()
        backgroundView.clearAnimation()
        backgroundView.setOnClickListener { }
        boxRewardLayout.clearAnimation()
        boxRewardLayout.visibility = View.GONE


        // Item views from an earlier call are removed, so the views don't pile up across calls.
        customRewardsLayout.removeAllViews()
        customRewardsLayout.visibility = View.VISIBLE

        this.visibility = View.VISIBLE

        backgroundView.alpha = 1.0f
        backgroundView.visibility = View.VISIBLE

        for (i in virtualTokens.indices) {
            val rewardView = PiggyBankItemView(context, null)
            rewardView.setData(virtualTokens[i])
            customRewardsLayout.addView(rewardView)
            ViewAnimations.moveTo(rewardView, positions[i], 0L)
            Handler().postDelayed({
                // Fly up from the item's column to a randomized height
                val targetPosition = upperPosition
                targetPosition[0] = positions[i][0]
                // nextInt(500) gives 0 to 499, so each item ends between 0 and 499 px above one
                // sixth of the screen height.
                targetPosition[1] -= Random().nextInt(500)
                ViewAnimations.fadeAndMoveTo(rewardView, targetPosition, 1500L)
            }, 50L)
        }
        // Only a BOX reward that has a box leads to the box reveal; any other bonus, or none, just
        // hides the overlay.
        if (bonus != null && bonus.getRewardKind() == Reward.RewardKind.BOX && bonus.box != null) {
            val containedReward = Currency.empty()
            val bonusBox = bonus.box!!
            for (probability in bonusBox.content) {
                if (probability.virtualToken != null) {
                    containedReward.virtualTokens!!.add(probability.virtualToken!!)
                    // An entry with a token is taken as it is, and its foodRarity is ignored.
                    continue
                }
                if (probability.foodRarity != null) {
                    // A rarity entry with no amount becomes a rated token of amount 1.
                    containedReward.virtualTokens?.add(
                        VirtualToken.createRatedToken(probability.amount ?: 1,
                            probability.foodRarity!!
                        )
                    )
                }
            }

            // A box whose entries have neither a token nor a rarity gives no rewards, so the
            // overlay is hidden instead of opening an empty box.
            if (containedReward.virtualTokens.isNullOrEmpty()) {
                Handler().postDelayed({ visibility = View.GONE }, 1500L)
            } else {
                Handler().postDelayed({ showBox(bonus.box!!, containedReward, false, false) }, 1500L)
            }
        } else {
            Handler().postDelayed({ visibility = View.GONE }, 1500L)
        }
    }

    fun showBox(box: Box, reward: Currency, doubled: Boolean = false, toPiggyBank: Boolean = false) {
        // Sorting happens before the views are built, so the tokens are revealed in sorted order.
        reward.sortReward()

        var rewardsCount = reward.virtualTokens?.size ?: 0
        // With no tokens there is nothing to reveal, so the overlay hides and no listener or timer
        // is set.
        if (rewardsCount == 0) {
            visibility = View.GONE
            return
        }

        customRewardLayout.visibility = View.GONE
        customRewardsLayout.clearAnimation()
        customRewardsLayout.visibility = View.GONE
        boxRewardLayout.visibility = View.VISIBLE
        clearAnimation()
        boxImage.clearAnimation()
        backgroundView.clearAnimation()
        backgroundView.setOnClickListener { }
        this.visibility = View.VISIBLE
        fadeIn(0L, 200L)

        // Resetting alpha and visibility here undoes fades and animations from an earlier reveal
        // or hideBox.
        foodDescriptionLayout.visibility = View.GONE
        pressToContinueText.visibility = View.GONE
        multipleCurrenciesLayout.clearAnimation()
        multipleCurrenciesLayout.alpha = 1.0f
        multipleCurrenciesLayout.visibility = View.GONE
        boxImage.alpha = 1.0f
        boxImage.visibility = View.VISIBLE
        sunbeams.clearAnimation()
        sunbeams.alpha = 1.0f
        sunbeams.visibility = View.VISIBLE
        backgroundView.alpha = 1.0f
        backgroundView.visibility = View.VISIBLE

        AvatarUtils.loadAnyImage(context, boxImage, box.openedImage)
        val bounce = AnimationUtils.loadAnimation(context, R.anim.anim_scale_up_and_bounce)
        bounce.interpolator = BounceInterpolator(0.2, 15.0)
        boxImage.startAnimation(bounce)

        rewardLayout.removeAllViews()
        for (token in reward.virtualTokens ?: listOf()) {
            val rewardView = TokenView(context, null)
            rewardView.setData(token)
            rewardLayout.addView(rewardView)
            // Every token view starts invisible at the same spot inside the box and shows up only
            // when showRewardAt flips it.
            rewardView.visibility = View.INVISIBLE
            ViewAnimations.moveTo(rewardView, centerPositionForRewardInBox, 10L)
        }

        // rewardIndex is shared by the delayed block and the click listener, so each tap moves the
        // same counter forward.
        var rewardIndex = 0
        Handler().postDelayed({
            showRewardAt(rewardIndex, doubled)

            pressToContinueText.visibility = View.VISIBLE
            pressToContinueText.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.blink)
            )

            foodDescriptionLayout.visibility = View.VISIBLE
            foodDescriptionLayout.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.popup_show)
            )

            // Each tap reveals the next reward; after the last one the box closes
            backgroundView.setOnClickListener { v ->
                if (rewardIndex + 1 < rewardsCount) {
                    rewardIndex++
                    setRemainRewards(rewardsCount - 1 - rewardIndex)
                    showRewardAt(rewardIndex, doubled)
                    hideRewardAt(rewardIndex - 1)
                } else {
                    hideRewardAt(rewardIndex)
                    hideBox(toPiggyBank)
                }
            }
        }, 500L)

        // With exactly 2 rewards only one is left after the first, so multipleCurrenciesView
        // starts hidden, as setRemainRewards(1) would hide it.
        if (rewardsCount == 2) {
            multipleCurrenciesView.visibility = View.GONE
        } else {
            multipleCurrenciesView.visibility = View.VISIBLE
        }

        if (rewardsCount == 1) {
            multipleCurrenciesLayout.visibility = View.GONE
        }

        if (rewardsCount > 1) {
            multipleCurrenciesLayout.visibility = View.VISIBLE
            val bounce = AnimationUtils.loadAnimation(context, R.anim.anim_scale_up_and_bounce)
            bounce.interpolator = BounceInterpolator(0.2, 15.0)
            multipleCurrenciesLayout.startAnimation(bounce)
        }

        // This runs right away, before the delayed reveal, while rewardIndex is still 0. So the
        // counter shows rewardsCount - 1, for example 4 for 5 rewards.
        setRemainRewards(rewardsCount - 1 - rewardIndex)
    }

    /**
     * The flip plays on a child that showBox made invisible. Children are looked up by index, so
     * the index follows the order of reward.virtualTokens.
     */
    private fun showRewardAt(index: Int, doubled: Boolean) {
        clearAnimation()
        rewardLayout.childAt(index)?.clearAnimation()
        rewardLayout.childAt(index)?.visibility = View.VISIBLE
        rewardLayout.childAt(index)?.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.flip)
        )
        if (doubled) {
            // The 600 ms delay lets the double badge appear after the flip has started.
            Handler().postDelayed({ triggerRewardAt(index) }, 600L)
        }
    }

    private fun triggerRewardAt(index: Int) {
        // Every child added by showBox is a TokenView, so the cast holds for views built there.
        if (rewardLayout?.childAt(index) != null) {
            (rewardLayout.childAt(index)!! as TokenView).showDoubleBadge()
        }
    }

    /**
     * Errors, such as a missing child at index, are printed and swallowed so that a tap never
     * crashes the overlay.
     */
    private fun hideRewardAt(index: Int) {
        try {
            clearAnimation()
            rewardLayout.childAt(index)!!.clearAnimation()
            val shrink = AnimationUtils.loadAnimation(context, R.anim.crumple)
            shrink.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                // GONE is set only when the crumple ends, so the old reward stays on screen while
                // it shrinks.
                override fun onAnimationEnd(animation: Animation?) {
                    try {
                        rewardLayout.childAt(index)?.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            rewardLayout.childAt(index)!!.startAnimation(shrink)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The parameter is the number of rewards still hidden, not the total. Zero fades the counter
     * out, one hides multipleCurrenciesView, and more shows it; any non-zero value is written as
     * text.
     */
    private fun setRemainRewards(rewardsCount: Int) {
        if (rewardsCount == 0) {
            // The visibility check stops the fade from running on a counter that was never shown,
            // as with a single reward.
            if (multipleCurrenciesLayout.visibility == View.VISIBLE) {
                multipleCurrenciesLayout.fadeOut( 500L)
            }
        } else {
            if (rewardsCount == 1) {
                multipleCurrenciesView.visibility = View.GONE
            } else {
                multipleCurrenciesView.visibility = View.VISIBLE
            }
            currencyAmountTextView.text = rewardsCount.toString()
        }
    }

    /**
     * x is half the screen width minus 75 dp, and y is half the screen height minus 75 dp. With a
     * 1080 px wide screen where 75 dp is 225 px, x is 540 - 225 = 315.
     */
    private val centerPosition: IntArray
        get() = intArrayOf(
            AppUtils.getScreenWidthPx(context) / 2 - AppUtils.dpToPx(75, context),
            AppUtils.getScreenHeightPx(context) / 2 - AppUtils.dpToPx(75, context)
        )

    /**
     * This has the same x as centerPosition, and y is one sixth of the screen height, for example
     * 320 on a 1920 px screen.
     */
    private val upperPosition: IntArray
        get() = intArrayOf(
            AppUtils.getScreenWidthPx(context) / 2 - AppUtils.dpToPx(75, context),
            AppUtils.getScreenHeightPx(context) / 6
        )

    /**
     * Integer division comes first, so height / 5 * 3 on a 1920 px screen gives 384 * 3 = 1152.
     */
    private val centerPositionForBox: IntArray
        get() = intArrayOf(
            AppUtils.getScreenWidthPx(context) / 2 - AppUtils.dpToPx(110, context),
            AppUtils.getScreenHeightPx(context) / 5 * 3
        )

    /**
     * All revealed token views share this point, one eighth of the way down the screen and offset
     * 120 dp left of the centre.
     */
    private val centerPositionForRewardInBox: IntArray
        get() = intArrayOf(
            AppUtils.getScreenWidthPx(context) / 2 - AppUtils.dpToPx(120, context),
            AppUtils.getScreenHeightPx(context) / 8
        )

}
