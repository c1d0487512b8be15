/*
 * Rebuilds a destination's navigation arguments from a Bundle holding a non-null DynamicPrizePool
 * under the key "dynamicPrizePool". Factory.fromBundle sets the class loader, checks that the key
 * exists, checks that the type is Parcelable or Serializable, and rejects null before building the
 * args.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.currency.DynamicPrizePool
import java.io.Serializable

data class DynamicPrizePoolOverviewFragmentArgs(
    val dynamicPrizePool: DynamicPrizePool
) : NavArgs {
    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DynamicPrizePoolOverviewFragmentArgs {
            // This is set before reading so that the stored object can be unpacked with this app's
            // classes.
            bundle.classLoader = DynamicPrizePoolOverviewFragmentArgs::class.java.classLoader
            val __dynamicPrizePool : DynamicPrizePool?
            if (bundle.containsKey("dynamicPrizePool")) {
                // This checks the class, not the stored value, so it either always passes or
                // always throws for this type.
                if (Parcelable::class.java.isAssignableFrom(DynamicPrizePool::class.java) ||
                        Serializable::class.java.isAssignableFrom(DynamicPrizePool::class.java)) {
                    __dynamicPrizePool = bundle.get("dynamicPrizePool") as DynamicPrizePool?
                } else {
                    throw UnsupportedOperationException(DynamicPrizePool::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that holds null is rejected here, while a missing key fails in the else
                // branch.
                if (__dynamicPrizePool == null) {
                    throw IllegalArgumentException("Argument \"dynamicPrizePool\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dynamicPrizePool\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return DynamicPrizePoolOverviewFragmentArgs(__dynamicPrizePool)
        }
    }
}
