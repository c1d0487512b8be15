/*
 * Renders one row that forwards taps to an optional callback, so the host screen can open the full
 * leaderboard.
 */
package app.tournament.ui

import android.view.View
import android.widget.LinearLayout
import app.nav.util.addPressScaleEffect
import adapter.ViewType
import com.syvaza.arc8.android.app.R

/**
 * Row displaying button leading to Full Leaderboard
 */
data class ShowFullLeaderboardViewType(
    private var callback: ShowFullLeaderboardCallback?
) : ViewType {

    interface ShowFullLeaderboardCallback {
        fun onShowFullLeaderboardClick()
    }

    override fun bind(root: View) {
        root.findViewById<LinearLayout>(R.id.row).addPressScaleEffect()

        // With a null callback the row still shows the press effect and takes clicks, but a tap
        // does nothing.
        root.findViewById<LinearLayout>(R.id.row).setOnClickListener {
            callback?.onShowFullLeaderboardClick()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.holder_reward_tournament_leaderboard_show_full
    }

    override fun data(): Boolean {
        return true
    }
}
