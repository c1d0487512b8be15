/*
 * Describes one rank row in a league list. It holds the rank, its league and an optional listener,
 * supplies the row layout, and returns the rank as its data. In bind it decorates the row view.
 * Only the row matching the league's current rank shows the time left and a clickable info button,
 * and that button reports the league to the callback. The name and label colors depend on whether
 * the league is in the active state.
 */
package league.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.DateUtils
import app.nav.util.addPressScaleEffect
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.SmallPartner
import com.syvaza.arc8.android.app.model.game.Game
import league.League
import league.LeagueRank

data class LeagueRankViewType(
    val model: LeagueRank,
    val league: League,
    var callback: LeagueRankCallback?
) : ViewType {

    override fun getLayoutId(): Int {
        return R.layout.layout_league_row
    }

    /**
     * Returns the rank itself, so the row's data is the rank rather than the league.
     */
    override fun data(): LeagueRank {
        return model
    }

    private var rootView: View? = null

    interface LeagueRankCallback {
        fun onLeagueSelected(league: League)
        fun onLeagueInfoClick(league: League)
        fun onGameClick(game: Game?)
        fun onRankSelected(rank: LeagueRank)
        fun onPartnerClick(partner: SmallPartner?)
    }

    /**
     * Passes the whole league to the callback, not this row's rank.
     */
    private fun onInfoClick(v: View?) {
        callback?.onLeagueInfoClick(league)
    }

    override fun bind(root: View) {
        rootView = root

        // Matches by id, not by reference. When the league has no rank, no row counts as current
        // and every row takes the else branch.
        if (league.rank != null && model.id == league.rank!!.id) {
            root.findViewById<TextView>(R.id.endTime).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.endTime).text =
                DateUtils.formatTimeLeft(league.endTime)
            root.findViewById<ImageView>(R.id.infoBtn).visibility = View.VISIBLE
            root.findViewById<ImageView>(R.id.infoBtn).addPressScaleEffect()
            root.findViewById<ImageView>(R.id.infoBtn).setOnClickListener { v: View? ->
                onInfoClick(
                    v
                )
            }
        } else {
            // Hides the views explicitly in this branch, so a view that was bound earlier to the
            // current rank does not keep showing them.
            root.findViewById<TextView>(R.id.endTime).visibility = View.GONE
            root.findViewById<ImageView>(R.id.infoBtn).visibility = View.GONE
        }

        // Any state other than the active one gets the timer end color on both texts.
        if (league.state == League.activeState()) {
            root.findViewById<TextView>(R.id.name).setTextColor(
                ContextCompat.getColor(
                    root.context,
                    R.color.league_text_one
                )
            )
            root.findViewById<TextView>(R.id.leagueText).setTextColor(
                ContextCompat.getColor(
                    root.context,
                    R.color.league_text_two
                )
            )
        } else {
            root.findViewById<TextView>(R.id.name)
                .setTextColor(ContextCompat.getColor(root.context, R.color.timer_end_color))
            root.findViewById<TextView>(R.id.leagueText)
                .setTextColor(ContextCompat.getColor(root.context, R.color.timer_end_color))
        }
    }

}
