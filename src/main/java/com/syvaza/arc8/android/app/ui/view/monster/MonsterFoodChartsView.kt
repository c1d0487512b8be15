/*
 * Shows four food-rarity pillars whose heights grow in proportion to how much of each kind a
 * monster has eaten. setData is the only entry point: it styles pillars 1–4 as common, uncommon,
 * rare and legendary and fills the matching count labels. It then takes the largest of the four
 * counts as the scale and starts a one-second height animation on each pillar. Each animation
 * frame writes the new height back through applyAnimatedHeight.
 */
package com.syvaza.arc8.android.app.ui.view.monster

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import config.AppConfig
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.monster.MonsterFoodStats
import com.syvaza.arc8.android.app.ui.view.common.FoodChartPillarView

class MonsterFoodChartsView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_monster_food_charts, this)
    }

    // Pillars grow from a 32dp base to a height proportional to the largest food count.
    private fun animateChartPillar(view: FoodChartPillarView, foodCount: Int, maxFoodCount: Int, maxHeight: Int) {
        // The pillar's layout params must be LinearLayout.LayoutParams, or this cast throws. The
        // same params object is mutated on every frame.
        val params = view.layoutParams as LinearLayout.LayoutParams
        val animator = ValueAnimator.ofInt(
            AppUtils.dpToPx(32, context),
            AppUtils.dpToPx((foodCount / maxFoodCount.toFloat() * (maxHeight - 32)).toInt() + 32, context)
        )
        animator.addUpdateListener { applyAnimatedHeight(params, view, it) }
        animator.duration = 1000
        animator.start()
    }

    /**
     * Assigning layoutParams back to the view requests a new layout. Changing params.height alone
     * would not redraw the pillar.
     */
    private fun applyAnimatedHeight(params: LinearLayout.LayoutParams, view: FoodChartPillarView, it: ValueAnimator) {
        params.height = it.animatedValue as Int
        view.layoutParams = params
    }

    fun setData(foodStats: MonsterFoodStats, chartsHeightInDp: Int) {
        findViewById<FoodChartPillarView>(R.id.chartPillar1)
            .setData(AppConfig.commonFoodChart())
        findViewById<FoodChartPillarView>(R.id.chartPillar2)
            .setData(AppConfig.uncommonFoodChart())
        findViewById<FoodChartPillarView>(R.id.chartPillar3)
            .setData(AppConfig.rareFoodChart())
        findViewById<FoodChartPillarView>(R.id.chartPillar4)
            .setData(AppConfig.legendaryFoodChart())

        // A category with a zero count is dimmed to 30% opacity but still animates to the 32dp
        // base.
        findViewById<FoodChartPillarView>(R.id.chartPillar1).alpha = if (foodStats.common > 0) 1f else 0.3f
        findViewById<FoodChartPillarView>(R.id.chartPillar2).alpha = if (foodStats.uncommon > 0) 1f else 0.3f
        findViewById<FoodChartPillarView>(R.id.chartPillar3).alpha = if (foodStats.rare > 0) 1f else 0.3f
        findViewById<FoodChartPillarView>(R.id.chartPillar4).alpha = if (foodStats.legendary > 0) 1f else 0.3f

        findViewById<TextView>(R.id.foodCount1).text = foodStats.common.toString()
        findViewById<TextView>(R.id.foodCount2).text = foodStats.uncommon.toString()
        findViewById<TextView>(R.id.foodCount3).text = foodStats.rare.toString()
        findViewById<TextView>(R.id.foodCount4).text = foodStats.legendary.toString()

        // The largest of the four counts becomes the full-height reference for all pillars.
        val maxFoodCount = Math.max(
            Math.max(foodStats.common, foodStats.uncommon),
            Math.max(foodStats.rare, foodStats.legendary)
        )
        animateChartPillar(
            findViewById(R.id.chartPillar1),
            foodStats.common,
            maxFoodCount,
            chartsHeightInDp
        )
        animateChartPillar(
            findViewById(R.id.chartPillar2),
            foodStats.uncommon,
            maxFoodCount,
            chartsHeightInDp
        )
        animateChartPillar(
            findViewById(R.id.chartPillar3),
            foodStats.rare,
            maxFoodCount,
            chartsHeightInDp
        )
        animateChartPillar(
            findViewById(R.id.chartPillar4),
            foodStats.legendary,
            maxFoodCount,
            chartsHeightInDp
        )
    }
}
