/*
 * Reads the required integer tournamentId from a Bundle into a NavArgs value, and throws
 * IllegalArgumentException when the key is absent.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class TournamentInfoFragmentArgs(
    val tournamentId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TournamentInfoFragmentArgs {
            bundle.classLoader = TournamentInfoFragmentArgs::class.java.classLoader
            val __tournamentId : Int
            // The key is checked first because getInt falls back to 0, which would otherwise pass
            // as a real tournament id.
            if (bundle.containsKey("tournamentId")) {
                __tournamentId = bundle.getInt("tournamentId")
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            return TournamentInfoFragmentArgs(__tournamentId)
        }
    }
}
