package app.ui.gamecards

import android.view.View
import android.widget.TextView
import adapter.ViewType
import com.syvaza.android.remote.model.common.RemoteEvent
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.CumulativeScore
import com.syvaza.arc8.android.app.model.game.Game

/**
 * A partner game's cumulative score (layout_cumulative_score_row, bound by CumulativeScoreRowBindingImpl with the
 * score's game). A tap opens the game as one of the partner's games.
 */
data class CumulativeScoreViewType(
    val score: CumulativeScore,
    private val gameCallback: GameClickListener?,
) : ViewType {

    override fun getLayoutId(): Int = R.layout.layout_cumulative_score_row

    override fun data(): Game? = score.game

    override fun bind(root: View) {
        root.findViewById<TextView>(R.id.title_text_2).text = score.score.toString()
        root.setOnClickListener {
            score.game?.let { gameCallback?.onGameClick(it, RemoteEvent.Companion.GameSectionType.PARTNERS) }
        }
    }
}
