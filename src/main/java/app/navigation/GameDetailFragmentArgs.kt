/*
 * Reads the required Game from a navigation Bundle under "game". A missing or null value throws
 * IllegalArgumentException.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.game.Game

data class GameDetailFragmentArgs(
    val game: Game,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameDetailFragmentArgs {
            // The class loader is set before reading so that the Game parcelable can be rebuilt
            // from the app's classes.
            bundle.classLoader = GameDetailFragmentArgs::class.java.classLoader
            val game = bundle.getParcelable<Game>("game")
                ?: throw IllegalArgumentException("Required argument \"game\" is missing and does not have an android:defaultValue")
            return GameDetailFragmentArgs(game)
        }
    }
}
