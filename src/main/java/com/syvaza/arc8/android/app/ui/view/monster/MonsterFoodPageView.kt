/*
 * Shows a page with a monster's food statistics. It starts in a loading state and switches to its
 * content once the statistics arrive. The two setData overloads are independent: one sets the name
 * caption from the monster, and the other reveals the content and fills the total and the charts.
 */
package com.syvaza.arc8.android.app.ui.view.monster

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.monster.MonsterFoodStats
import com.syvaza.arc8.android.app.ui.view.LoadingView

class MonsterFoodPageView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Loading is visible and content is hidden until setData(MonsterFoodStats) is called.
     */
    init {
        inflate(context, R.layout.view_monster_food_page, this)
        findViewById<LoadingView>(R.id.loadingView).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.contentLayout).visibility = View.GONE
    }

    fun setData(monster: Monster) {
        findViewById<TextView>(R.id.monsterNameAteText).text = context.getString(R.string.food_monster_has_eaten, monster.name)
    }

    fun setData(foodStats: MonsterFoodStats) {
        findViewById<LoadingView>(R.id.loadingView).visibility = View.GONE
        findViewById<FrameLayout>(R.id.contentLayout).visibility = View.VISIBLE
        // The total shown is the sum of all four rarity counts.
        findViewById<TextView>(R.id.foodCountText).text = context.getString(
            R.string.monster_food_eaten,
            foodStats.common + foodStats.legendary + foodStats.uncommon + foodStats.rare
        )
        // The charts get a fixed maximum pillar height of 168dp.
        findViewById<MonsterFoodChartsView>(R.id.charts)
            .setData(foodStats, 168)
    }

}
