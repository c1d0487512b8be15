/*
 * Shows a tournament's dynamic prize pool as a tappable card. bind adds a press-scale effect and a
 * click handler to the content layout, and a click forwards to DetailsListener. It then sets the
 * player count and passes the pool to the progress view.
 */
package com.syvaza.arc8.android.app.ui.view.tournament

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.tournament.Tournament
import app.nav.util.addPressScaleEffect
import kotlinx.android.synthetic.main.view_tournament_info_dynamic_prize_pool.view.*

class TournamentInfoDynamicPrizePoolView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var root = LayoutInflater.from(context).inflate(2131559046, this, true)

    interface DetailsListener {
        fun onDetailsClick()
    }

    private fun onContentClicked(callback: DetailsListener, view: View) {
        callback.onDetailsClick()
    }

    fun bind(tournament: Tournament, callback: DetailsListener) {
        root.findViewById<LinearLayout>(R.id.contentLayout).addPressScaleEffect()
        root.findViewById<LinearLayout>(R.id.contentLayout).setOnClickListener {
            onContentClicked(callback, it)
        }

        playersView2.setPlayersCount(tournament.playerCount)

        // The non-null assertion throws when the tournament has no dynamic pool, so bind suits
        // only tournaments that have one.
        prizePoolProgress.setData(tournament.tournamentPrizePool.dynamicPrizePool!!)
    }
}
