/*
 * Shows a player's season win progress. With no level in progress it shows the total wins through
 * AppUtils.formatThousands, hides the bar and uses a fixed label. Otherwise it shows wins inside
 * the current level's range as a fraction and a percentage bar, labelled with the last reached
 * level.
 */
package com.syvaza.arc8.android.app.ui.view.season

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.view_season_progress.view.*
import app.season.model.SeasonProgress
import app.util.AppUtils

class SeasonProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var root = LayoutInflater.from(context).inflate(2131559017, this, true)

    fun setData(seasonProgress: SeasonProgress) {
        if (seasonProgress.currentLevelInProgress == null) {
            wins.text = AppUtils.formatThousands(seasonProgress.wins)
            progressBar.visibility = View.GONE
            level.text = context.getString(2132018141)
        } else {
            // With wins 27, winsFrom 20 and winsTo 30 the text reads "7/10" and the bar is set to
            // 70.
            val winsInLevel = seasonProgress.wins - seasonProgress.winsFrom
            val winsInLevelTotal = seasonProgress.winsTo - seasonProgress.winsFrom
            wins.text = "$winsInLevel/$winsInLevelTotal"
            progressBar.visibility = View.VISIBLE
            progressBar.progress = ((winsInLevel.toFloat() / winsInLevelTotal.toFloat() * 100f).toInt())
            level.text = context.getString(2132018281, seasonProgress.lastReachedLevel)
        }
    }
}
