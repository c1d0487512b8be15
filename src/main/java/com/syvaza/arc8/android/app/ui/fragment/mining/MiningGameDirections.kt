package com.syvaza.arc8.android.app.ui.fragment.mining

import android.os.Bundle
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game

object MiningGameDirections {
    /** The result screen of a finished game: its score and the game. */
    fun actionMiningGameToResult(score: Int, game: Game): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.actionMiningGameToResult
        override val arguments: Bundle get() = Bundle().apply { putInt("score", score); putParcelable("game", game) }
    }
}
