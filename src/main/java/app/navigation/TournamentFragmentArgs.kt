/*
 * Holds and restores the arguments of the tournament destination. fromBundle reads the required
 * Tournament and an optional origin screen name; when that name is absent it defaults to
 * "screen_tournament_detail", the same default the constructor uses.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.tournament.Tournament
import java.io.Serializable

data class TournamentFragmentArgs(
  val tournament: Tournament,
  val originScreen: String = "screen_tournament_detail"
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TournamentFragmentArgs {
      // The class loader is set before reading so that a Parcelable or Serializable Tournament can
      // be rebuilt from the app's own classes.
      bundle.setClassLoader(TournamentFragmentArgs::class.java.classLoader)
      val __tournament : Tournament?
      if (bundle.containsKey("tournament")) {
        if (Parcelable::class.java.isAssignableFrom(Tournament::class.java) ||
            Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
          __tournament = bundle.get("tournament") as Tournament?
        } else {
          throw UnsupportedOperationException(Tournament::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__tournament == null) {
          throw IllegalArgumentException("Argument \"tournament\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tournament\" is missing and does not have an android:defaultValue")
      }
      val __originScreen : String?
      if (bundle.containsKey("originScreen")) {
        __originScreen = bundle.getString("originScreen")
        if (__originScreen == null) {
          throw IllegalArgumentException("Argument \"originScreen\" is marked as non-null but was passed a null value.")
        }
      } else {
        __originScreen = "screen_tournament_detail"
      }
      return TournamentFragmentArgs(__tournament, __originScreen)
    }
  }
}
