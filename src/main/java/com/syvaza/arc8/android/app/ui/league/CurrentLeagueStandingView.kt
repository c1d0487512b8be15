/*
 * Fills a league card from one League: the rank image and name, the time left until endTime, and
 * the player's own ordinal place. The layout is inflated once when the view is built, so setData
 * can run many times and each call overwrites the shown values.
 */
package com.syvaza.arc8.android.app.ui.league

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import app.util.AppUtils
import league.League
import app.image.AvatarUtils
import app.image.DateUtils

class CurrentLeagueStandingView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    var root = LayoutInflater.from(context).inflate(R.layout.widget_current_league_standing, this, true)

    @SuppressLint("SetTextI18n")
    fun setData(league: League) {
        AvatarUtils.helper.loadAnyImage(root.context, findViewById(R.id.leagueImage), league.rank?.image)
        findViewById<TextView>(R.id.leagueName).text = league.rank?.name
        findViewById<TextView>(R.id.timestampToLeagueEnd).text = DateUtils.formatTimeLeft(league.endTime)
        // Without myRanking the position label is hidden, so it never keeps a place from an
        // earlier call.
        league.myRanking?.let {
            findViewById<TextView>(R.id.myPositionInLeague).visibility = View.VISIBLE
            findViewById<TextView>(R.id.myPositionInLeague).text = AppUtils.formatOrdinal(it.rank)
        } ?: run {
            findViewById<TextView>(R.id.myPositionInLeague).visibility = View.GONE
        }
    }
}
