/*
 * Rebuilds the mining game screen's argument from its navigation bundle, and throws when the game
 * key is absent.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import android.os.Bundle
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.game.Game

/** The mining game screen: the game to play. */
data class MiningGameArgs(
    val game: Game,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MiningGameArgs {
            // This is set before reading so the Game Parcelable unmarshals with the app's classes.
            bundle.classLoader = MiningGameArgs::class.java.classLoader
            if (!bundle.containsKey("game")) {
                throw IllegalArgumentException("Required argument \"game\" is missing")
            }
            return MiningGameArgs(bundle.getParcelable<Game>("game")!!)
        }
    }
}
