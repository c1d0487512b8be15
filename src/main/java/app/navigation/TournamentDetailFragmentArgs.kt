/*
 * Turns a navigation Bundle into a typed holder for a tournament and a tournamentId. Both keys
 * must be present, but the tournament stored under its key may be null, while gBot in
 * SendNFTFragmentArgs may not. readFromBundle sets the class loader, checks the keys in a fixed
 * order and only then builds the holder.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.tournament.Tournament
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class TournamentDetailFragmentArgs(
    val tournament: Tournament?,
    val tournamentId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TournamentDetailFragmentArgs {
            return readFromBundle(bundle)
        }

        fun readFromBundle(bundle: Bundle): TournamentDetailFragmentArgs {
            bundle.classLoader = TournamentDetailFragmentArgs::class.java.classLoader
            // The tournament key is checked before tournamentId, so a bundle lacking both reports
            // the missing tournament.
            if (!bundle.containsKey("tournament")) {
                throw IllegalArgumentException(
                    "Required argument \"tournament\" is missing and does not have an android:defaultValue"
                )
            } else {
                if (!Parcelable::class.java.isAssignableFrom(Tournament::class.java) && !Serializable::class.java.isAssignableFrom(
                        Tournament::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        Tournament::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // A present key holding null gives a null tournament without error, because the
                // property is nullable. A value of another type throws ClassCastException.
                val tournament = bundle["tournament"] as Tournament?
                if (!bundle.containsKey("tournamentId")) {
                    throw IllegalArgumentException(
                        "Required argument \"tournamentId\" is missing and does not have an android:defaultValue"
                    )
                } else {
                    // Presence was checked above, so a stored 0 is told apart from a missing key.
                    // If the stored value is not an Int, Bundle.getInt returns 0 instead of
                    // throwing.
                    val tournamentId = bundle.getInt("tournamentId")
                    return TournamentDetailFragmentArgs(tournament, tournamentId)
                }
            }
        }
    }
}
