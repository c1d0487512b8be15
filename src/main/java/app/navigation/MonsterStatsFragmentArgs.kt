/*
 * Rebuilds the arguments for a monster stats screen from a Bundle: a non-null Monster and an Int
 * page index. The static fromBundle simply delegates to create, which checks each key in turn and
 * throws IllegalArgumentException on the first missing key or on a null monster. Equality and
 * hashing combine both fields, so args read from equal bundles compare equal.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.monster.Monster
import java.io.Serializable

class MonsterStatsFragmentArgs(
  val monster: Monster,
  val selectedPage: Int
) : NavArgs {
  override
  fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as MonsterStatsFragmentArgs

    if (monster != other.monster) return false
    if (selectedPage != other.selectedPage) return false

    return true
  }

  override
  fun hashCode(): Int {
    var result = monster.hashCode()
    result = 31 * result + selectedPage
    return result
  }

  override
  fun toString(): String =
      "MonsterStatsFragmentArgs(monster=$monster, selectedPage=$selectedPage)"

  companion object {
    fun create(bundle: Bundle): MonsterStatsFragmentArgs {
      // The bundle's class loader is set before any read so the stored Monster can be unparcelled
      // with this app's classes.
      bundle.classLoader = MonsterStatsFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("monster")) {
        throw IllegalArgumentException("Required argument \"monster\" is missing and does not have an android:defaultValue")
      }
      // Read argument "monster" from the argument Bundle
      val monster : Monster?
      if (Parcelable::class.java.isAssignableFrom(Monster::class.java) ||
          Serializable::class.java.isAssignableFrom(Monster::class.java)) {
        // Reading goes through get and a cast, so a stored value of another type fails the cast
        // with ClassCastException.
        monster = bundle.get("monster") as Monster?
      } else {
        throw UnsupportedOperationException(Monster::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (monster == null) {
        throw IllegalArgumentException("Argument \"monster\" is marked as non-null but was passed a null value.")
      }
      // A missing page key throws instead of falling back to getInt's default of 0.
      if (!bundle.containsKey("selectedPage")) {
        throw IllegalArgumentException("Required argument \"selectedPage\" is missing and does not have an android:defaultValue")
      }
      // Read argument "selectedPage" from the argument Bundle
      val selectedPage = bundle.getInt("selectedPage")
      return MonsterStatsFragmentArgs(monster, selectedPage)
    }

    @JvmStatic
    fun fromBundle(bundle: Bundle): MonsterStatsFragmentArgs = create(bundle)
  }
}
