/*
 * Shows the boxes earned from a battle in a DiscreteScrollView, along with an optional offer to
 * double the reward. setData decides whether the double offer is visible and what it says,
 * replaces the adapter's items with the output of getList, and then calls setScroll to bring the
 * box for the current win count into view. setWidgets locks the list against touch during init, so
 * only code moves it. rewardDoubled swaps the offer for the doubled confirmation.
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.currency.adapter.BindingListAdapter
import app.image.DateUtils
import app.image.ScaleTransformer
import app.nav.util.lazyNone
import app.ui.gamecards.StreakBoxItem
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.Streak
import com.syvaza.arc8.android.app.model.currency.BattleReward
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.yarolegovich.discretescrollview.DiscreteScrollView

class BattleResultRewardView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Created lazily but first used in setWidgets during init, so it exists before any setData
     * call.
     */
    private val adapter by lazyNone { BindingListAdapter() }

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.view_battle_reward_result, this, true)

        setWidgets()
    }

    /**
     * Box numbers start at 1 while list positions start at 0. For example, with 5 wins the list
     * jumps to position 3 and then, after 100 ms, smoothly moves to position 4, the fifth box.
     * With no streak, 0 wins or 1 win, the list is left where it is.
     */
    private fun setScroll(streak: Streak?) {
        //jump close to the current win's box, then scroll smoothly onto it
        if ((streak?.wins ?: 0) > 1) {
            // Scroll failures are swallowed, leaving the list at its current position.
            try {
                findViewById<DiscreteScrollView>(R.id.boxesList).scrollToPosition(
                    (streak?.wins ?: 2) - 2
                )
                // The 100 ms delay lets the instant jump settle so the smooth scroll visibly moves
                // just one box.
                Handler().postDelayed(
                    {
                        try {
                            findViewById<DiscreteScrollView>(R.id.boxesList)
                                .smoothScrollToPosition((streak?.wins ?: 1) - 1)
                        } catch (e: IllegalArgumentException) {
                        }
                    },
                    100
                )
            } catch (e: Exception) {
            }
        }
    }

    private fun setWidgets() {
        findViewById<DiscreteScrollView>(R.id.boxesList).adapter = adapter
        findViewById<DiscreteScrollView>(R.id.boxesList).setItemTransformer(ScaleTransformer(1f, 0.5f))
        findViewById<DiscreteScrollView>(R.id.boxesList).setItemTransitionTimeMillis(500)
        findViewById<DiscreteScrollView>(R.id.boxesList).setOnTouchListener { view, motionEvent ->
            true
            // consume touches so the list can't be scrolled by hand
        }

        // An empty listener makes the layout clickable, so taps on it are consumed instead of
        // reaching views beneath it.
        findViewById<View>(R.id.disabledLayout).setOnClickListener { }
    }

    /**
     * Outside energy mode the result is a single unnumbered item for rewardedBox, with no
     * trophies, not closed, and a win count of 0.
     */
    fun getList(
        reward: BattleReward,
        streak: Streak?,
        isForEnergy: Boolean
    ): List<ViewType> {
        val items = mutableListOf<ViewType>()

            // In energy mode every sorted box becomes an item numbered from 1, and each item
            // receives the current win count, or 1 without a streak. Only the box whose number
            // equals streak.wins carries the trophies (0 when none) and is marked closed when the
            // streak is closed. For example, with 3 wins the third box, at index 2, is the marked
            // one.
            if (isForEnergy) {
                //show multiple boxes
                reward.getSortedBoxes().forEachIndexed { index, sortedBox ->
                    items.add(
                        StreakBoxItem(
                        sortedBox,
                        (index + 1),
                        if (streak != null && (index + 1) == streak.wins)
                            //trophies only on the box of the current win count
                            reward.trophies ?: 0
                        else
                            null,
                        (streak != null && (index + 1) == streak.wins) // box of the current win, if the streak is closed
                            && streak.closed,
                        streak?.wins ?: 1
                    ))
                }
            } else {
                items.add(
                    StreakBoxItem(
                    reward.rewardedBox,
                    null,
                    null,
                    false,
                    0
                ))
            }

        return items
    }

    fun rewardDoubled() {
        // deactivate
        findViewById<LinearLayout>(R.id.doubleLayout).visibility = View.GONE
        // show doubled
        findViewById<FrameLayout>(R.id.doubledLayout).visibility = View.VISIBLE
    }

    fun setData(
        reward: BattleReward,
        streak: Streak?,
        isForEnergy: Boolean,
        isRewardedVideoAvailable: Boolean,
        onClickListener: OnClickListener
    ) {
        // Show double layout if there is a streak and a rewarded video
        if (streak != null && isRewardedVideoAvailable)
            findViewById<LinearLayout>(R.id.doubleLayout).visibility = View.VISIBLE
        else
            findViewById<LinearLayout>(R.id.doubleLayout).visibility = View.GONE

        // When remainingDoubleReward is null, the description and button are left untouched. At 0,
        // doubleRewardReset must be non-null, and no click listener is attached on that path.
        if (reward.remainingDoubleReward != null) {
            if (reward.remainingDoubleReward!! > 0) {
                findViewById<TextView>(R.id.doubleDescription).text = context
                    .getString(R.string.battle_double_description, reward.remainingDoubleReward)
                findViewById<ButtonView>(R.id.doubleBtn).setOnClickListener(onClickListener)
            } else {
                findViewById<TextView>(R.id.doubleDescription).text = context
                    .getString(R.string.battle_double_description_reset, DateUtils.formatTimeLeft(reward.doubleRewardReset!!))
                findViewById<ButtonView>(R.id.doubleBtn).applyState(ButtonView.STATE_NORMAL)
            }
        }

        // Items are replaced before setScroll so the target positions exist when the list is
        // scrolled.
        adapter.replaceItems(getList(reward, streak, isForEnergy))
        setScroll(streak)
    }
}
