/*
 * Builds the navigation requests for three destinations: a disqualification screen and two result
 * screens. Callers use only the companion factories, which return the NavDirections interface,
 * while the private data classes behind them pair a fixed action id with the values to send. Each
 * read of arguments builds a fresh Bundle. It stores each object as Parcelable when its class
 * implements Parcelable, otherwise as Serializable, and otherwise throws
 * UnsupportedOperationException. Because these are data classes, two directions built from equal
 * values compare equal.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.battle.Battle
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.model.tournament.TournamentResult
import java.io.Serializable

/**
 * The private constructor allows no instances, so the class serves only as a namespace for the
 * factories in its companion object.
 */
class TournamentDirections private constructor() {
    /**
     * Carries a battle and a tournament, either of which may be null, to the showDisqualified
     * action; a null is written into the bundle as a null entry rather than left out.
     */
    private data class ShowDisqualified(
        private val battle: Battle?,
        private val tournament: Tournament?
    ) : NavDirections {
        override val actionId: Int get() = R.id.showDisqualified

        /**
         * This is a getter, not a stored field: each access builds and returns a new Bundle.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is tested first, so a class that implements both interfaces is stored
            // with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(Battle::class.java)) {
                result.putParcelable("battle", this.battle as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Battle::class.java)) {
                result.putSerializable("battle", this.battle as Serializable?)
            } else {
                throw UnsupportedOperationException(Battle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
                result.putParcelable("tournament", this.tournament as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                result.putSerializable("tournament", this.tournament as Serializable?)
            } else {
                throw UnsupportedOperationException(Tournament::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
    }

    /**
     * Bound to the showResult action. Here tournament is non-null, so its cast has no question
     * mark, while a null tournamentResult is still written as a null entry.
     */
    private data class ShowResult(
        private val tournamentResult: TournamentResult?,
        private val tournament: Tournament,
        private val originScreen: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.showResult

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(TournamentResult::class.java)) {
                result.putParcelable("tournamentResult", this.tournamentResult as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TournamentResult::class.java)) {
                result.putSerializable("tournamentResult", this.tournamentResult as Serializable?)
            } else {
                throw UnsupportedOperationException(TournamentResult::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
                result.putParcelable("tournament", this.tournament as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                result.putSerializable("tournament", this.tournament as Serializable)
            } else {
                throw UnsupportedOperationException(Tournament::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            // originScreen is stored as a plain string under its own key, with no conversion.
            result.putString("originScreen", this.originScreen)
            return result
        }
    }

    /**
     * Differs from ShowResult only in its action id, so both result destinations receive the same
     * keys: tournamentResult, tournament and originScreen.
     */
    private data class ShowResultActivities(
        private val tournamentResult: TournamentResult?,
        private val tournament: Tournament,
        private val originScreen: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.showResultActivities

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(TournamentResult::class.java)) {
                result.putParcelable("tournamentResult", this.tournamentResult as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TournamentResult::class.java)) {
                result.putSerializable("tournamentResult", this.tournamentResult as Serializable?)
            } else {
                throw UnsupportedOperationException(TournamentResult::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
                result.putParcelable("tournament", this.tournament as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                result.putSerializable("tournament", this.tournament as Serializable)
            } else {
                throw UnsupportedOperationException(Tournament::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putString("originScreen", this.originScreen)
            return result
        }
    }

    /**
     * Each factory only forwards its parameters, so parameter nullability is the only check made
     * when a direction is built. A type that is neither Parcelable nor Serializable is reported
     * only when arguments is read.
     */
    companion object {
        fun showDisqualified(battle: Battle?, tournament: Tournament?): NavDirections =
            ShowDisqualified(
                battle,
                tournament
            )

        fun showResult(
            tournamentResult: TournamentResult?,
            tournament: Tournament,
            originScreen: String
        ): NavDirections = ShowResult(tournamentResult, tournament, originScreen)

        fun showResultActivities(
            tournamentResult: TournamentResult?,
            tournament: Tournament,
            originScreen: String
        ): NavDirections = ShowResultActivities(
            tournamentResult,
            tournament,
            originScreen
        )
    }
}
