package app.ui.gamecards

import com.syvaza.android.remote.model.common.RemoteEvent
import com.syvaza.arc8.android.app.model.game.Game

/**
 * Told when a game card of a game row (TwoGamesViewType) is tapped, with the section the row
 * belongs to.
 */
interface GameClickListener {
    fun onGameClick(model: Game, section: RemoteEvent.Companion.GameSectionType)
}
