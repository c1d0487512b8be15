/*
 * Rebuilds the result screen's score and game from the bundle that
 * MiningGameDirections.actionMiningGameToResult fills, and throws unless both keys are present.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import android.os.Bundle
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.game.Game

/** The mining game's result screen: the score reached and the game played. */
data class MiningGameResultArgs(
    val score: Int,
    val game: Game,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MiningGameResultArgs {
            bundle.classLoader = MiningGameResultArgs::class.java.classLoader
            // The containsKey check matters for score, because getInt would return 0 for a missing
            // key instead of failing.
            if (!bundle.containsKey("score") || !bundle.containsKey("game")) {
                throw IllegalArgumentException("Required arguments \"score\" and \"game\" are missing")
            }
            return MiningGameResultArgs(bundle.getInt("score"), bundle.getParcelable<Game>("game")!!)
        }
    }
}
