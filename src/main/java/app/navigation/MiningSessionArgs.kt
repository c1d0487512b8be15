/*
 * Reads the single required miningSlot argument back out of a destination's Bundle. fromBundle
 * either returns args holding a non-null slot or throws.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import java.io.Serializable
import kotlin.jvm.JvmStatic

public data class MiningSessionArgs(
  public val miningSlot: MiningSlot,
) : NavArgs {
  override fun toString(): String = "MiningSessionFragmentArgs(miningSlot=" + miningSlot + ")"

  @Suppress("CAST_NEVER_SUCCEEDS")
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MiningSessionArgs {
      // Set before reading so the Bundle can resolve app classes when it unmarshals the stored
      // slot.
      bundle.classLoader = MiningSessionArgs::class.java.classLoader
      val __miningSlot : MiningSlot?
      if (bundle.containsKey("miningSlot")) {
        // Both checks test the declared MiningSlot type, not the stored value, so they pass or
        // fail the same way on every call.
        if (Parcelable::class.java.isAssignableFrom(MiningSlot::class.java) ||
            Serializable::class.java.isAssignableFrom(MiningSlot::class.java)) {
          __miningSlot = bundle.get("miningSlot") as MiningSlot?
        } else {
          throw UnsupportedOperationException(MiningSlot::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, apart from the missing-key case
        // below.
        if (__miningSlot == null) {
          throw IllegalArgumentException("Argument \"miningSlot\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"miningSlot\" is missing and does not have an android:defaultValue")
      }
      return MiningSessionArgs(__miningSlot)
    }
  }
}
