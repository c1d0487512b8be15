/*
 * Rebuilds the six arguments of the monster evolution screen from a navigation Bundle: the
 * monsters before and after, the energy before and after, the food stats and a monster count.
 * fromBundle checks them one by one in declaration order and throws on the first missing key, null
 * object, or object type that is neither Parcelable nor Serializable; no argument has a default.
 * The constructor call at the end passes the values in the same order as the declared properties.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.monster.MonsterFoodStats
import java.io.Serializable

data class MonsterEvolutionFragmentArgs(
    val oldMonster: Monster,
    val newMonster: Monster,
    val oldEnergy: Int,
    val newEnergy: Int,
    val foodStats: MonsterFoodStats,
    val monstersCount: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonsterEvolutionFragmentArgs {
            // Set before any get so the Bundle can find the app's Monster and MonsterFoodStats
            // classes when unmarshalling them.
            bundle.classLoader = MonsterEvolutionFragmentArgs::class.java.classLoader
            val __oldMonster : Monster?
            if (bundle.containsKey("oldMonster")) {
                // The check runs on the declared Monster class, so it gives the same answer for
                // the old and the new monster and on every call.
                if (Parcelable::class.java.isAssignableFrom(Monster::class.java) ||
                        Serializable::class.java.isAssignableFrom(Monster::class.java)) {
                    // get returns Any?; the cast throws ClassCastException if the key holds
                    // something other than a Monster.
                    __oldMonster = bundle.get("oldMonster") as Monster?
                } else {
                    throw UnsupportedOperationException(Monster::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Both monsters must be non-null; a key that is present but holds null is rejected
                // here rather than passed on.
                if (__oldMonster == null) {
                    throw IllegalArgumentException("Argument \"oldMonster\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"oldMonster\" is missing and does not have an android:defaultValue")
            }
            val __newMonster : Monster?
            if (bundle.containsKey("newMonster")) {
                if (Parcelable::class.java.isAssignableFrom(Monster::class.java) ||
                        Serializable::class.java.isAssignableFrom(Monster::class.java)) {
                    __newMonster = bundle.get("newMonster") as Monster?
                } else {
                    throw UnsupportedOperationException(Monster::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__newMonster == null) {
                    throw IllegalArgumentException("Argument \"newMonster\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"newMonster\" is missing and does not have an android:defaultValue")
            }
            val __oldEnergy : Int
            if (bundle.containsKey("oldEnergy")) {
                // A key holding a non-Int value is not rejected: getInt falls back to 0.
                __oldEnergy = bundle.getInt("oldEnergy")
            } else {
                // Example: a Bundle with both monsters but no oldEnergy key throws here naming
                // oldEnergy, and foodStats and monstersCount are never read.
                throw IllegalArgumentException("Required argument \"oldEnergy\" is missing and does not have an android:defaultValue")
            }
            val __newEnergy : Int
            if (bundle.containsKey("newEnergy")) {
                __newEnergy = bundle.getInt("newEnergy")
            } else {
                throw IllegalArgumentException("Required argument \"newEnergy\" is missing and does not have an android:defaultValue")
            }
            val __foodStats : MonsterFoodStats?
            if (bundle.containsKey("foodStats")) {
                if (Parcelable::class.java.isAssignableFrom(MonsterFoodStats::class.java) ||
                        Serializable::class.java.isAssignableFrom(MonsterFoodStats::class.java)) {
                    __foodStats = bundle.get("foodStats") as MonsterFoodStats?
                } else {
                    throw UnsupportedOperationException(MonsterFoodStats::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same rule as for the monsters: a present but null value throws
                // IllegalArgumentException.
                if (__foodStats == null) {
                    throw IllegalArgumentException("Argument \"foodStats\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"foodStats\" is missing and does not have an android:defaultValue")
            }
            val __monstersCount : Int
            if (bundle.containsKey("monstersCount")) {
                __monstersCount = bundle.getInt("monstersCount")
            } else {
                throw IllegalArgumentException("Required argument \"monstersCount\" is missing and does not have an android:defaultValue")
            }
            // Every check has passed by this point, so each non-null property is known to hold a
            // non-null value.
            return MonsterEvolutionFragmentArgs(__oldMonster, __newMonster, __oldEnergy, __newEnergy,
                    __foodStats, __monstersCount)
        }
    }
}
