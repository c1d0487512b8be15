/*
 * Builds the NavDirections that tell the navigation controller which action to run, and with which
 * arguments, to open a game screen or a battle. The companion functions are the only entry points.
 * Each wraps its inputs in a private data class whose actionId picks the destination and whose
 * arguments getter builds a new Bundle on every read. Both bundles hold the game context under the
 * key "selectedGameContext", so either destination can read it under one name.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.battle.Battle
import com.syvaza.arc8.android.app.model.battle.BattleMode
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import java.io.Serializable

class GameDirections private constructor() {
    companion object {
        /**
         * Leaves actionId at its default, R.id.showGame.
         */
        fun showGame(selectedGameContext: SelectedGameContext): NavDirections =
                ShowGame(selectedGameContext)

        /**
         * Plays again from the battle result, which leaves the back stack.
         */
        fun actionOpenGameStart(selectedGameContext: SelectedGameContext): NavDirections =
                ShowGame(selectedGameContext, R.id.open_game_start)

        /**
         * A null battle is still written to the bundle, so the destination must accept a missing
         * battle value.
         */
        fun openBattle(battle: Battle?, game: Game, battleMode: BattleMode): NavDirections =
                OpenBattle(battle, game, battleMode)
    }

    private data class OpenBattle(val battle: Battle?, val game: Game, val battleMode: BattleMode) : NavDirections {
        override val actionId: Int get() = R.id.open_battle
        override val arguments: Bundle get() = Bundle().apply {
            putParcelable("battle", battle)
            putParcelable("game", game)
            putParcelable("battleMode", battleMode)
            // The context is built from the game alone with both numeric fields set to 0, giving
            // the battle screen the same key that ShowGame supplies.
            putParcelable("selectedGameContext", SelectedGameContext(game, 0, 0))
        }
    }

    /**
     * actionId is a constructor parameter with a default, so one class serves both showGame and
     * actionOpenGameStart.
     */
    private data class ShowGame(
        val selectedGameContext: SelectedGameContext,
        override val actionId: Int = R.id.showGame
    ) : NavDirections {

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // These class checks run on every read; the Parcelable branch wins when both
            // interfaces apply, and an UnsupportedOperationException is thrown when neither does.
            if (Parcelable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                result.putParcelable("selectedGameContext", this.selectedGameContext as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                result.putSerializable("selectedGameContext", this.selectedGameContext as
                        Serializable)
            } else {
                throw UnsupportedOperationException(SelectedGameContext::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
