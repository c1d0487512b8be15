/*
 * Fills a monster's stats page with rarity, level and three bonus values, each shown beside a
 * percentage bar. setData handles everything in one pass. The rarity row appears only when
 * feedingsToNextStage is null.
 */
package com.syvaza.arc8.android.app.ui.view.monster

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.monster.Monster

class MonsterStatsPageView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_monster_stats_page, this)
    }

    @SuppressLint("SetTextI18n")
    fun setData(monster: Monster) {
        if (monster.feedingsToNextStage == null) {
            findViewById<LinearLayout>(R.id.rarityLayout).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.rarityIcon).setImageResource(monster.rarityImage)
            findViewById<TextView>(R.id.rarityText).text = monster.rarityTextual + " " + context.getString(R.string.rarity)
            findViewById<TextView>(R.id.rarityText)
                .setTextColor(ContextCompat.getColor(context, monster.rarityColor))
        } else {
            findViewById<LinearLayout>(R.id.rarityLayout).visibility = View.GONE
        }

        findViewById<TextView>(R.id.levelIcon).text = monster.level.toString()
        findViewById<TextView>(R.id.levelText).text = monster.level.toString()
        // Step and maxStep are both shifted by one, so step 0 still shows some fill and step ==
        // maxStep shows 100. For example, step 2 and maxStep 4 give 3/5 = 60.
        findViewById<ProgressBar>(R.id.levelProgressBar).progress =
            (((monster.step + 1f) / (monster.maxStep + 1f)) * 100f).toInt()

        findViewById<TextView>(R.id.energyText).text = monster.energyBonus.toString()
        // Float division keeps the ratio fractional. Energy 30 of 120 gives 25. A max of 0 makes
        // the ratio NaN or infinite before toInt().
        findViewById<ProgressBar>(R.id.energyProgressBar).progress =
            ((monster.energyBonus / monster.maxEnergyBonus.toFloat()) * 100f).toInt()

        findViewById<TextView>(R.id.leagueBonusText).text = monster.leagueBonus.toString()
        findViewById<ProgressBar>(R.id.leagueBonusProgressBar).progress =
            ((monster.leagueBonus / monster.maxLeagueBonus.toFloat()) * 100f).toInt()

        findViewById<TextView>(R.id.miningBonusText).text = monster.miningBonus.toString()
        findViewById<ProgressBar>(R.id.miningBonusProgressBar).progress =
            ((monster.miningBonus / monster.maxMiningBonus.toFloat()) * 100f).toInt()
    }

}
