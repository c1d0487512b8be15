package app.ui.gamecards

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game

/**
 * One of a league's games to play (layout_game_horizontal_row, bound by GameImageBinding with the
 * game). A tap reports the game.
 */
data class MetricsPayload(
    val game: Game,
    private val callback: ErrorPayload?
) : ViewType {

    interface ErrorPayload {
        fun onGameClick(model: Game)
    }

    override fun getLayoutId(): Int = R.layout.layout_game_horizontal_row

    override fun data(): Game = game

    override fun bind(root: View) {
        root.setOnClickListener { callback?.onGameClick(game) }
    }
}
