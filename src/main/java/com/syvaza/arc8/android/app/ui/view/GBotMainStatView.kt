/*
 * Inflates a large stat widget holding three GBotCircularProgressView rings and fills it in for
 * one stat type. init styles the rings once, all 8 dp wide with rounded caps.
 * backgroundProgressView gets a full-length flat colour, progressView gets a gradient, and
 * startingStatsProgressView keeps its class's default colours. bindStats then animates the current
 * and starting values over 800 ms and sets the number, icon and label shown with them.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.gbot.GBotStats
import com.google.android.material.appbar.AppBarLayout
import app.util.AppUtils

class GBotMainStatView(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_gbot_stat_big, this, true)

        // Both gradient colours are the same, so this ring draws as a plain colour.
        findViewById<GBotCircularProgressView>(R.id.backgroundProgressView).colors = intArrayOf(
                ContextCompat.getColor(context, R.color.bgdLight),
                ContextCompat.getColor(context, R.color.bgdLight),
        )
        findViewById<GBotCircularProgressView>(R.id.progressView).colors = intArrayOf(
                ContextCompat.getColor(context, R.color.colorAccentLight),
                ContextCompat.getColor(context, R.color.accentAlt),
        )
        // The arc bounds computed here use a zero size before layout. onSizeChanged recomputes
        // them once the view is measured.
        findViewById<GBotCircularProgressView>(R.id.backgroundProgressView).setProgressWidth(
                AppUtils.dpToPx(8, context).toFloat()
        )
        findViewById<GBotCircularProgressView>(R.id.backgroundProgressView).setRounded(true)
        // This is set once to 100, so with the default maxAngle this ring spans the full 350
        // degrees unless it is reset.
        findViewById<GBotCircularProgressView>(R.id.backgroundProgressView).progress = 100f
        findViewById<GBotCircularProgressView>(R.id.progressView).setProgressWidth(
                AppUtils.dpToPx(8, context).toFloat()
        )
        findViewById<GBotCircularProgressView>(R.id.progressView).setRounded(true)
        findViewById<GBotCircularProgressView>(R.id.progressView).setProgressBackgroundColor(ContextCompat.getColor(context, R.color.outline))

        findViewById<GBotCircularProgressView>(R.id.startingStatsProgressView).setProgressWidth(
                AppUtils.dpToPx(8, context).toFloat()
        )
        findViewById<GBotCircularProgressView>(R.id.startingStatsProgressView).setRounded(true)
    }

    fun bindStats(stats: GBotStats, startingStats: GBotStats, statType: GBotStats.GBotStatType) {
        // Each call restarts its ring from 0, so binding again replays the animation.
        findViewById<GBotCircularProgressView>(R.id.progressView).animateProgress(stats.getProgress(statType).toFloat(), 800)
        findViewById<GBotCircularProgressView>(R.id.startingStatsProgressView).animateProgress(startingStats.getProgress(statType).toFloat(), 800)
        findViewById<TextView>(R.id.progress).text = stats.getProgress(statType).toString()
        findViewById<ImageView>(R.id.icon).setImageResource(GBotStats.getIconRes(statType))
        findViewById<TextView>(R.id.name).text = context.getString(GBotStats.getLabelRes(statType))
    }
}
