/*
 * Rebuilds the tournament ranking screen's single required argument from a Bundle under the key
 * tournament. fromBundle forwards to the factory. The factory sets the class loader, then checks
 * that the key is present, the type is supported and the value is non-null before building the
 * data class.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.tournament.Tournament
import java.io.Serializable

public data class TournamentRankingFragmentArgs(
    public val tournament: Tournament
) : NavArgs {
    public companion object {
        @JvmField
        public val factory: TournamentRankingFragmentArgsFactory = TournamentRankingFragmentArgsFactory()

        @JvmStatic
        fun fromBundle(bundle: Bundle): TournamentRankingFragmentArgs {
            return factory.tournamentRankingFromBundle(bundle)
        }
    }

    class TournamentRankingFragmentArgsFactory {
        fun tournamentRankingFromBundle(bundle: Bundle): TournamentRankingFragmentArgs {
            // Must run before reading so that a Parcelable Tournament can be recreated; it alters
            // the Bundle that was passed in.
            bundle.classLoader = TournamentRankingFragmentArgs::class.java.classLoader
            val tournament: Tournament?
            if (bundle.containsKey("tournament")) {
                if (Parcelable::class.java.isAssignableFrom(Tournament::class.java) ||
                        Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                    // A value of another type under this key fails the cast with
                    // ClassCastException rather than reaching the IllegalArgumentException below.
                    tournament = bundle.get("tournament") as Tournament?
                } else {
                    throw UnsupportedOperationException(Tournament::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but null is rejected separately from a missing key, so
                // each case stops with its own message.
                if (tournament == null) throw IllegalArgumentException("Argument \"tournament\" is marked" +
                        " as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"tournament\" is missing" +
                        " and does not have an android:defaultValue")
            }

            return TournamentRankingFragmentArgs(tournament)
        }
    }
}
