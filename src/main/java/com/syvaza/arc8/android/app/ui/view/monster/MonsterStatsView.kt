/*
 * Shows a monster in three switchable pages (nutrition, stats and parts) under a SmallTabsView,
 * which reports taps back through onTabSelected. onTabSelected makes exactly one page visible.
 * bind hands the monster to all three pages, stores the callback and selects the starting tab.
 * Food stats load lazily: opening the food tab while foodStats is null asks the callback for them,
 * and setFoodData stores them and passes them to the food page.
 */
package com.syvaza.arc8.android.app.ui.view.monster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.monster.MonsterFoodStats
import com.syvaza.arc8.android.app.ui.view.common.SmallTabsView
import app.nav.util.addPressScaleEffect
import app.ui.views.TabItemView.TabData

class MonsterStatsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    SmallTabsView.OnTabClickListener {

    /**
     * Implemented by the host. onFoodStatsNeeded fires when the food tab opens without cached
     * stats, and onInfoRequested fires when the info button is tapped.
     */
    interface Callback{
        fun onFoodStatsNeeded()
        fun onInfoRequested()
    }


    /**
     * Tab indices follow the order the labels are added in init: 0 is nutrition, 1 is stats and 2
     * is parts.
     */
    companion object MonsterStatsViewHelper{
        private val FOOD_TAB = 0
        private val STATS_TAB = 1
        private val PARTS_TAB = 2


        fun getStatsTabIndex() = STATS_TAB
        fun getPartsTabIndex() = PARTS_TAB
    }

    /**
     * Cached food stats. Null means they have not been delivered for the current monster, and bind
     * resets this field so each newly bound monster triggers a fresh request.
     */
    var foodStats: MonsterFoodStats? = null
    var callback: Callback? = null
    var tabsData = ArrayList<TabData>()
    /**
     * Starts on the stats tab and is changed only by bind, not by tab taps.
     */
    var selected = STATS_TAB

    init {
        LayoutInflater.from(context).inflate(R.layout.monster_stats_view_layout, this, true)

        tabsData.add(TabData(null, R.string.nutrition))
        tabsData.add(TabData(null, R.string.stats))
        tabsData.add(TabData(null, R.string.parts))

        findViewById<SmallTabsView>(R.id.smallTabs).setTabs(this, selected, tabsData, false)
    }

    /**
     * An index outside 0 to 2 leaves the visibility of every page unchanged.
     */
    override fun onTabSelected(tabIndex: Int) {
        if (tabIndex == FOOD_TAB){
            if (foodStats == null)
                callback?.onFoodStatsNeeded()
            findViewById<MonsterFoodPageView>(R.id.monsterFoodPageView).visibility = View.VISIBLE
            findViewById<MonsterStatsPageView>(R.id.monsterStatsPageView).visibility = View.GONE
            findViewById<MonsterPartsPageView>(R.id.monsterPartsPageView).visibility = View.GONE
        }
        else if (tabIndex == STATS_TAB){
            findViewById<MonsterFoodPageView>(R.id.monsterFoodPageView).visibility = View.GONE
            findViewById<MonsterStatsPageView>(R.id.monsterStatsPageView).visibility = View.VISIBLE
            findViewById<MonsterPartsPageView>(R.id.monsterPartsPageView).visibility = View.GONE
        }
        else if (tabIndex == PARTS_TAB){
            findViewById<MonsterFoodPageView>(R.id.monsterFoodPageView).visibility = View.GONE
            findViewById<MonsterStatsPageView>(R.id.monsterStatsPageView).visibility = View.GONE
            findViewById<MonsterPartsPageView>(R.id.monsterPartsPageView).visibility = View.VISIBLE
        }
    }

    fun bind(data: Monster, tabIndex: Int, listener: Callback?){
        callback = listener
        foodStats = null

        findViewById<MonsterFoodPageView>(R.id.monsterFoodPageView).setData(data)
        findViewById<MonsterStatsPageView>(R.id.monsterStatsPageView).setData(data)
        findViewById<MonsterPartsPageView>(R.id.monsterPartsPageView).setData(data)

        selected = tabIndex
        findViewById<SmallTabsView>(R.id.smallTabs).selectTab(tabIndex)
        // Called directly so that page visibility matches tabIndex. Example: bind(monster, 0, cb)
        // has just reset foodStats, so this call immediately fires cb.onFoodStatsNeeded and shows
        // the food page.
        onTabSelected(selected)

        findViewById<ImageView>(R.id.infoBtn).let {
            it.addPressScaleEffect()
        }
        // Each bind replaces the click listener, so taps report to the most recently bound
        // listener.
        findViewById<ImageView>(R.id.infoBtn).setOnClickListener {
            onInfoClicked(listener, it)
        }
    }

    /**
     * Does not change page visibility; the data reaches the food page whichever tab is showing.
     */
    fun setFoodData(data: MonsterFoodStats){
        foodStats = data
        findViewById<MonsterFoodPageView>(R.id.monsterFoodPageView).setData(data)
    }

    private fun onInfoClicked(listener: Callback?, view: View) {
        listener?.onInfoRequested()
    }

}
