/*
 * Lists ranked games and forwards row taps and "show all" taps to a StandingListener. showGames
 * rebuilds the rows on each call, adds a separator to every row but the first, and hides the whole
 * view for an empty list. The show-all handler is set in both cases. The layout is inflated in
 * init, so the synthetic view accessors work before any method runs.
 */
package com.syvaza.arc8.android.app.ui.view.season

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.ui.view.game.GameRankListWithSeparatorView
import kotlinx.android.synthetic.main.view_your_standing.view.*

class YourStandingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(2131559056, this, true)
    }

    private fun onGameClicked(listener: StandingListener?, game: Game, view: View) {
        listener?.onGameSelected(game)
    }

    fun showGames(games: ArrayList<Game>, listener: StandingListener?) {
        if (games.isEmpty()) {
            // An empty list leaves earlier rows in place, only hidden.
            visibility = View.GONE
        } else {
            // Clearing first keeps repeated calls from stacking duplicate rows.
            statsLayout.removeAllViews()
            games.forEachIndexed { index, game ->
                GameRankListWithSeparatorView(context, game, index != 0).apply {
                    setOnClickListener {
                        onGameClicked(listener, game, it)
                    }
                    // The qualified this is needed because inside apply plain this is the row
                    // being built.
                    this@YourStandingView.statsLayout.addView(this)
                }
            }

            visibility = View.VISIBLE
        }

        showAllBtn.setOnClickListener {
            onShowAllClicked(listener, it)
        }
    }

    private fun onShowAllClicked(listener: StandingListener?, view: View) {
        listener?.onShowAll()
    }

    fun setStandingTitle(isYourStanding: Boolean) {
        title.text = context.getString(if (isYourStanding) 2132018544 else 2132018431)
    }

    // Callers may pass a null listener, and then every tap does nothing.
    interface StandingListener {
        fun onGameSelected(game: Game)

        fun onShowAll()
    }
}
