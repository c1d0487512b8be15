package com.syvaza.arc8.android.app.ui.fragment.mining

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game

/** The GMEE mining lists' actions (res/xml/main_nav_graph, on the lists' destination). */
object MiningFragmentDirections {
    /** A game's mining run (the mining game screen). */
    fun actionToGame(game: Game): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.actionToGame
        override val arguments: Bundle get() = Bundle().apply { putParcelable("game", game) }
    }

    /** The mining history: the mining profile, which loads it. */
    fun actionToMiningHistory(): NavDirections = ActionOnlyNavDirections(R.id.actionToMiningHistory)

    /** A finished run: the start screen, which shows what it mined and starts the next one. */
    fun actionToMiningResult(): NavDirections = ActionOnlyNavDirections(R.id.actionToMiningResult)
}
