/*
 * Restores the required monster argument from a destination's Bundle. It sets the class loader
 * first, then checks presence, type and non-null, and each failed check throws an exception.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.monster.Monster
import java.io.Serializable
import kotlin.jvm.JvmStatic

public data class MonsterDetailArgs(
  public val monster: Monster,
) : NavArgs {
  /**
   * The label names MonsterDetailFragmentArgs, not this class, so logs show that name.
   */
  override fun toString(): String = "MonsterDetailFragmentArgs(monster=" + monster + ")"

  @Suppress("CAST_NEVER_SUCCEEDS")
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MonsterDetailArgs {
      bundle.classLoader = MonsterDetailArgs::class.java.classLoader
      val __monster : Monster?
      if (bundle.containsKey("monster")) {
        if (Parcelable::class.java.isAssignableFrom(Monster::class.java) ||
            Serializable::class.java.isAssignableFrom(Monster::class.java)) {
          // Bundle.get returns an untyped value, so a value of another class makes this cast throw
          // ClassCastException rather than return null.
          __monster = bundle.get("monster") as Monster?
        } else {
          throw UnsupportedOperationException(Monster::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__monster == null) {
          throw IllegalArgumentException("Argument \"monster\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"monster\" is missing and does not have an android:defaultValue")
      }
      return MonsterDetailArgs(__monster)
    }
  }
}
