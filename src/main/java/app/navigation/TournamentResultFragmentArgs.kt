/*
 * Carries the three arguments of the tournament result screen and rebuilds them from a navigation
 * Bundle. fromBundle sets the class loader, then handles tournamentResult, tournament and
 * originScreen in that order, and each key must be present or an IllegalArgumentException names
 * it. Only tournamentResult may hold null, so a caller with no result must still put the key with
 * a null value. tournament and originScreen must be non-null, and both object types must be
 * Parcelable or Serializable.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.model.tournament.TournamentResult
import java.io.Serializable

data class TournamentResultFragmentArgs(
    val tournamentResult: TournamentResult?,
    val tournament: Tournament,
    val originScreen: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TournamentResultFragmentArgs {
            bundle.classLoader = TournamentResultFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("tournamentResult")) {
                throw IllegalArgumentException("Required argument \"tournamentResult\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(TournamentResult::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TournamentResult::class.java)) {
                throw UnsupportedOperationException(TournamentResult::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // No null check follows, unlike for tournament below, so a stored null passes through
            // as a null tournamentResult.
            val tournamentResult = bundle.get("tournamentResult") as TournamentResult?
            if (!bundle.containsKey("tournament")) {
                throw IllegalArgumentException("Required argument \"tournament\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Tournament::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                throw UnsupportedOperationException(Tournament::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            val tournament = bundle.get("tournament") as Tournament?
            if (tournament == null) {
                throw IllegalArgumentException("Argument \"tournament\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("originScreen")) {
                throw IllegalArgumentException("Required argument \"originScreen\" is missing and does not have an android:defaultValue")
            }
            // getString returns null both for a stored null and for a value of another type, and
            // the check below rejects either case.
            val originScreen = bundle.getString("originScreen")
            if (originScreen == null) {
                throw IllegalArgumentException("Argument \"originScreen\" is marked as non-null but was passed a null value.")
            }
            return TournamentResultFragmentArgs(
                    tournamentResult, tournament, originScreen)
        }
    }
}
