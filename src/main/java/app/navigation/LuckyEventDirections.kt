/*
 * Builds NavDirections for the two navigation actions that open a lucky event screen or a
 * tournament screen. Callers can only use the companion's factory functions, since the outer class
 * has a private constructor and the data classes are private. Each read of arguments creates a new
 * Bundle, choosing Parcelable or Serializable storage by checking the model class at runtime.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent
import com.syvaza.arc8.android.app.model.tournament.Tournament
import java.io.Serializable

abstract class LuckyEventDirections private constructor() {
  private data class ShowLuckyEvent(
    private val luckyEvent: LuckyEvent
  ) : NavDirections {
    override val actionId: Int = R.id.show_lucky_event

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as
        // Parcelable under the key luckyEvent.
        if (Parcelable::class.java.isAssignableFrom(LuckyEvent::class.java)) {
          result.putParcelable("luckyEvent", this.luckyEvent as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LuckyEvent::class.java)) {
          result.putSerializable("luckyEvent", this.luckyEvent as Serializable)
        } else {
          // Thrown on every read of arguments if LuckyEvent implements neither interface.
          throw UnsupportedOperationException(LuckyEvent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ShowTournament(
    private val tournament: Tournament?,
    private val tournamentId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.show_tournament

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
          // Tournament is nullable; the nullable cast lets a null value be stored under the key as
          // well.
          result.putParcelable("tournament", this.tournament as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
          result.putSerializable("tournament", this.tournament as Serializable?)
        } else {
          throw UnsupportedOperationException(Tournament::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The id is always put, even when tournament is null, so the target screen still receives
        // an id without the object.
        result.putInt("tournamentId", this.tournamentId)
        return result
      }
  }

  companion object {
    fun showLuckyEvent(luckyEvent: LuckyEvent): NavDirections = ShowLuckyEvent(luckyEvent)

    fun showTournament(tournament: Tournament?, tournamentId: Int): NavDirections =
        ShowTournament(tournament, tournamentId)
  }
}
