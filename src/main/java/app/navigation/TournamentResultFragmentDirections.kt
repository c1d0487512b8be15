/*
 * Builds the directions from the tournament result screen to the tournament screen through the
 * action_show_tournament action. The factory returns a private object whose arguments put the
 * tournament in the bundle as Parcelable or Serializable, whichever the declared class implements,
 * plus the origin screen as a String. Neither value may be null here.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.tournament.Tournament
import java.io.Serializable

//---------------------------//
// DESTINATIONS DIRECTIONS
//---------------------------//

abstract class TournamentResultFragmentDirections {

    companion object TournamentResultFragmentDirectionsFactory {

        fun actionToTournament(tournament: Tournament, originScreen: String): NavDirections =
                ShowTournamentOriginDirections(tournament, originScreen)
    }

    /**
     * Shares its action id with the tournament-detail directions, but sends originScreen where
     * those send tournamentId.
     */
    private class ShowTournamentOriginDirections(private val tournament: Tournament, private val originScreen: String) : NavDirections {
        override val actionId: Int get() = R.id.action_show_tournament

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
                result.putParcelable("tournament", this.tournament as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                result.putSerializable("tournament", this.tournament as Serializable)
            } else {
                throw UnsupportedOperationException(Tournament::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Stored as a plain String under "originScreen"; its text is passed on without any
            // check.
            result.putString("originScreen", this.originScreen)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as ShowTournamentOriginDirections

            if (tournament != other.tournament) return false
            if (originScreen != other.originScreen) return false

            return true
        }

        /**
         * Example: a tournament hash of 5 and an originScreen hash of 9 give 31*5+9 = 164.
         */
        override fun hashCode(): Int {
            var result = tournament.hashCode()
            result = 31 * result + originScreen.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShowTournament(tournament=$tournament, originScreen=$originScreen)"
        }
    }
}
