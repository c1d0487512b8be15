package app.list.viewtype

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.ui.view.game.GameRankWithScoreListView

/**
 * One game of the user's skill overview: its image, name and the user's best score in it.
 */
data class GameRankViewType(private val game: Game) : ViewType {

    override fun getLayoutId() = R.layout.layout_game_rank_row

    override fun data() = game

    override fun bind(root: View) {
        (root as GameRankWithScoreListView).setData(game)
    }
}
