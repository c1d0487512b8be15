/*
 * Rebuilds a list of GBotStatView children, one for each requested stat type, each bound to the
 * same current and starting stats.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.gbot.GBotStats
import com.google.android.material.appbar.AppBarLayout
import widget.GBotStatView

class GBotSecondaryStatsView(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_gbot_secondary_stats, this, true)
    }

    fun bindStats(stats: GBotStats, startingStats: GBotStats, statTypes: ArrayList<GBotStats.GBotStatType>) {
        // Clearing first stops repeated bindStats calls from piling up old children. An empty
        // statTypes leaves the layout empty.
        findViewById<LinearLayout>(R.id.rootLayout).removeAllViews()
        for (type in statTypes) {
            val statView = GBotStatView(context, null)
            statView.bindStats(stats, startingStats, type)
            statView.setBackgroundResource(R.color.outline)
            // Elevation is set to zero and the state list animator removed, because that animator
            // could otherwise animate the elevation back on state changes.
            statView.elevation = 0f
            statView.stateListAnimator = null
            findViewById<LinearLayout>(R.id.rootLayout).addView(statView)
        }
    }
}
