/*
 * Shows the player's place and trophy score in a league, the daily prize pool, and a trophies info
 * button that pops up a tooltip. setData fills the texts and wires the button. Each click shows
 * the tooltip, and a shared Handler hides it again 2000 ms later. Every click first clears pending
 * hides, so repeated clicks restart the timer instead of stacking.
 */
package com.syvaza.arc8.android.app.ui.league

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import app.util.AppUtils
import league.League
import app.image.AvatarUtils

class LeagueStandingView(context: Context, attrs: AttributeSet?) :  LinearLayout(context, attrs) {
    var root = LayoutInflater.from(context).inflate(R.layout.widget_league_standing, this, true)
    /**
     * Created without a looper, so it posts to the looper of the thread that builds the view, and
     * the hide runnable runs there.
     */
    private val hideHandler = Handler()

    init {
        findViewById<ImageView>(R.id.trophiesInfoBtn).addPressScaleEffect()
    }

    private fun onTrophiesInfoClick(view: View?) {
        findViewById<LinearLayout>(R.id.tooltipLayout).visibility = View.VISIBLE
        // Drops the earlier hide so the tooltip stays a full 2000 ms after the latest click, e.g.
        // clicks at 0 and 1500 ms hide it at 3500 ms.
        hideHandler.removeCallbacksAndMessages(null)
        hideHandler.postDelayed({
            try {
                findViewById<LinearLayout>(R.id.tooltipLayout).visibility = View.INVISIBLE
            } catch (e: java.lang.Exception) {
            }
        }, 2000)
    }

    @SuppressLint("SetTextI18n")
    fun setData(league: League) {
        league.myRanking?.let {
            findViewById<TextView>(R.id.position).text = AppUtils.formatOrdinal(it.rank)
            findViewById<TextView>(R.id.trophies).text = AppUtils.formatThousands(it.score)
            findViewById<TextView>(R.id.position).visibility = View.VISIBLE
        } ?: run {
            findViewById<TextView>(R.id.position).visibility = View.GONE
            findViewById<TextView>(R.id.trophies).text = "0"
        }
        // The pool row shows only when a pool exists and isFree() is false; a free pool and a
        // missing pool both hide it.
        league.dailyPrizePool?.let {
            if (!it.isFree()) {
                AvatarUtils.helper.loadAnyImage(context, findViewById(R.id.poolToken), it.iconRes)
                findViewById<TextView>(R.id.pool).text = it.getValue()
                findViewById<LinearLayout>(R.id.poolLayout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.poolLayout).visibility = View.GONE
            }
        } ?: run {
            findViewById<LinearLayout>(R.id.poolLayout).visibility = View.GONE
        }
        // Attached on each setData call, and each call replaces the earlier listener.
        findViewById<ImageView>(R.id.trophiesInfoBtn).setOnClickListener { v -> onTrophiesInfoClick(v) }
    }

}
