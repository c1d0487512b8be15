/*
 * Creates navigation directions for tournament screens: one with no arguments, and one that packs
 * a tournament and its id into a Bundle. ShowTournamentAction builds a fresh Bundle each time
 * arguments is read, storing the tournament under "tournament" and the id under "tournamentId".
 * Two actions are equal when both values match.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.tournament.Tournament
import java.io.Serializable

abstract class TournamentNavDirections private constructor() {
  private class ShowTournamentAction(
    private val tournament: Tournament?,
    private val tournamentId: Int
  ) : NavDirections {
    override val actionId: Int get() = R.id.showTournament

    override
    val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type implementing both is stored with
      // putParcelable, and a null tournament is stored as null.
      if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
        result.putParcelable("tournament", this.tournament as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
        result.putSerializable("tournament", this.tournament as Serializable?)
      } else {
        throw UnsupportedOperationException(Tournament::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("tournamentId", this.tournamentId)
      return result
    }

    override
    fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ShowTournamentAction

      if (tournament != other.tournament) return false
      if (tournamentId != other.tournamentId) return false

      return true
    }

    override
    fun hashCode(): Int {
      // A null tournament hashes as 0, so for example a null tournament with id 7 yields 31 * 0 +
      // 7 = 7.
      var result = tournament?.hashCode() ?: 0
      result = 31 * result + tournamentId
      return result
    }

    override
    fun toString(): String =
        "ShowTournament(tournament=$tournament, tournamentId=$tournamentId)"
  }

  companion object {
    fun miningDirections(): NavDirections = ActionOnlyNavDirections(R.id.noArgs)

    fun tournamentDetails(tournament: Tournament?, tournamentId: Int): NavDirections =
        ShowTournamentAction(tournament, tournamentId)
  }
}
