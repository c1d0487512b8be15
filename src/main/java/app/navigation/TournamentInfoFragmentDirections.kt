/*
 * Builds the two navigation requests that leave the tournament info screen. showTournament carries
 * an optional tournament object plus an integer id; showFullLeaderboard carries a required
 * tournament. Callers go through TournamentInfoFragmentDirections.actions. Each returned object
 * keeps its arguments and writes them into a new Bundle whenever arguments is read.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.tournament.Tournament
import java.io.Serializable

abstract class TournamentInfoFragmentDirections private constructor() {
    companion object {
        @JvmField
        public val actions: TournamentActions = TournamentActions()
    }

    /**
     * The tournament may be null while the id is always present, so a destination can be sent an
     * id on its own.
     */
    private class ShowTournamentAction(
        private val tournament: Tournament?,
        private val tournamentId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.showTournament
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
                    // A null tournament is still written, so the key exists with a null value.
                    result.putParcelable("tournament", this.tournament as Parcelable?)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                        throw UnsupportedOperationException(Tournament::class.java.name
                                + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    result.putSerializable("tournament", this.tournament as Serializable?)
                }
                // The id is stored as a plain int with no type check, since a primitive needs no
                // Parcelable or Serializable branch.
                result.putInt("tournamentId", this.tournamentId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowTournamentAction) return false
            if (this.tournament != other.tournament) return false
            if (this.tournamentId != other.tournamentId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = tournament?.hashCode() ?: 0
            // A null tournament contributes 0: with id 12 the hash is 31*0+12 = 12, while a
            // tournament hash of 3 with id 12 gives 31*3+12 = 105.
            result = 31 * result + tournamentId
            return result
        }

        override fun toString(): String {
            return ("ShowTournament(tournament=" + this.tournament + ", tournamentId=" +
                    this.tournamentId + ")")
        }
    }

    /**
     * Requires a non-null tournament. Its key, tournament, is the key
     * TournamentRankingFragmentArgs reads, and that reader rejects a null value.
     */
    private class ShowFullLeaderboardAction(
        private val tournament: Tournament
    ) : NavDirections {
        override val actionId: Int = R.id.showFullLeaderboard
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
                    result.putParcelable("tournament", this.tournament as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                        throw UnsupportedOperationException(Tournament::class.java.name
                                + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    result.putSerializable("tournament", this.tournament as Serializable)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowFullLeaderboardAction) return false
            if (this.tournament != other.tournament) return false
            return true
        }

        override fun hashCode(): Int {
            var result = tournament.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShowFullLeaderboard(tournament=" + this.tournament + ")"
        }
    }

    class TournamentActions {
        /**
         * These methods only wrap their parameters; no validation happens until arguments is read.
         */
        public fun showFullLeaderboard(tournament: Tournament): NavDirections {
            return ShowFullLeaderboardAction(tournament)
        }

        public fun showTournament(tournament: Tournament?, tournamentId: Int): NavDirections {
            return ShowTournamentAction(tournament, tournamentId)
        }
    }
}
