/*
 * Builds the result screen's play-again action, which puts the same game under the key
 * MiningGameArgs.fromBundle requires, so the game screen reopens with it.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import android.os.Bundle
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game

object MiningGameResultDirections {
    /** The same game again (the mining game screen). */
    fun actionPlayAgain(game: Game): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.actionPlayAgain
        override val arguments: Bundle get() = Bundle().apply { putParcelable("game", game) }
    }
}
