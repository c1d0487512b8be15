/*
 * Shows the streak boxes when a streak can be saved, in a touch-locked DiscreteScrollView set up
 * like the battle reward list. setData stores the StreakSave, rebuilds the list as a header
 * followed by one item per box, and jumps to the position equal to the win count. loseStreak
 * depends on that stored value: it plays the lose animation on the item at that same position,
 * then scrolls back to the start 2000 ms later.
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.currency.adapter.BindingListAdapter
import app.image.ScaleTransformer
import app.nav.util.lazyNone
import app.ui.gamecards.HeaderItem
import app.ui.gamecards.StreakBoxItem
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.Streak
import com.syvaza.arc8.android.app.model.common.StreakSave
import com.syvaza.arc8.android.app.model.currency.Box
import com.yarolegovich.discretescrollview.DiscreteScrollView

class BattleSaveStreakRewardView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val adapter by lazyNone { BindingListAdapter() }

    var streakSave: StreakSave? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.view_battle_save_streak_result, this, true)

        setWidgets()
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
        // passing through.
        findViewById<View>(R.id.disabledLayout).setOnClickListener {  }
    }

    fun getList(
        boxes: ArrayList<Box>,
        streak: Streak?,
        trophies: Int
    ): List<ViewType> {
        val items = mutableListOf<ViewType>()

        // Because the header occupies position 0, box number n sits at adapter position n. With 3
        // wins, position 3 holds the third box, which is boxes[2].
        items.add(HeaderItem(true))

        boxes.forEachIndexed { index, box ->
            items.add(StreakBoxItem(
                box,
                (index + 1),
                if (streak != null && (index + 1) == streak.wins)
                    //trophies only on the box of the current win count
                    (trophies)
                else
                    null,
                false,
                streak?.wins ?: 1
            ))
        }

        return items
    }

    /**
     * Does nothing before setData has stored a StreakSave. The win count must not exceed the
     * number of boxes, or the lookup below runs past the end of the items.
     */
    fun loseStreak() {
        if (streakSave != null) {
            val item = adapter.items[streakSave!!.streak.wins]
            if (item is StreakBoxItem) {
                item.playLoseAnimation()
                // The 2000 ms wait gives the lose animation time to play before the list scrolls
                // back to position 0, the header.
                Handler().postDelayed(
                    {
                        try {
                            findViewById<DiscreteScrollView>(R.id.boxesList)
                                .smoothScrollToPosition(0)
                        } catch (e: IllegalArgumentException) {
                        }
                    },
                    2000
                )
            }
        }
    }

    fun setData(saveStreak: StreakSave) {
        this.streakSave = saveStreak

        adapter.replaceItems(getList(
            saveStreak.boxes,
            saveStreak.streak,
            saveStreak.trophies)
        )
        // An instant jump rather than a smooth scroll, so the list opens already showing the
        // current win's box.
        findViewById<DiscreteScrollView>(R.id.boxesList).scrollToPosition(
            saveStreak.streak.wins
        )
    }
}
