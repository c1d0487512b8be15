/*
 * Rebuilds a battle and a tournament passed as navigation arguments from a Bundle into one
 * immutable value. fromBundle reads the battle key first, then the tournament key. A missing key
 * throws IllegalArgumentException. Both keys must be present, but the value stored under either
 * may be null.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.battle.Battle
import com.syvaza.arc8.android.app.model.tournament.Tournament
import java.io.Serializable

data class DisqualifiedFragmentArgs(
	val battle: Battle?,
	val tournament: Tournament?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DisqualifiedFragmentArgs {
            // The class loader is set first so that custom Parcelable or Serializable values
            // inside the bundle can be resolved when they are read.
            bundle.setClassLoader(DisqualifiedFragmentArgs::class.java.classLoader)
            val __battle : Battle?
            if (bundle.containsKey("battle")) {
                // The test is on the declared class, not on the stored value, so it gives the same
                // answer on every call.
                if (Parcelable::class.java.isAssignableFrom(Battle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Battle::class.java)) {
                    // The nullable cast turns a key stored with null into null; a value of another
                    // type makes the cast throw ClassCastException.
                    __battle = bundle.get("battle") as Battle?
                } else {
                  throw UnsupportedOperationException(Battle::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
				}
            } else {
              throw IllegalArgumentException("Required argument \"battle\" is missing and does not have an android:defaultValue")
			}
            val __tournament : Tournament?
            if (bundle.containsKey("tournament")) {
                if (Parcelable::class.java.isAssignableFrom(Tournament::class.java) ||
                        Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                    __tournament = bundle.get("tournament") as Tournament?
                } else {
                  throw UnsupportedOperationException(Tournament::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
				}
            } else {
              throw IllegalArgumentException("Required argument \"tournament\" is missing and does not have an android:defaultValue")
			}
            return DisqualifiedFragmentArgs(__battle, __tournament)
        }
    }
}
