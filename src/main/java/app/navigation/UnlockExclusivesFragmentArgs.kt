/*
 * Rebuilds the optional NftCollection navigation argument from a Bundle. The key must be present,
 * or IllegalArgumentException is thrown, but its value may be null. The declared type must be
 * Parcelable or Serializable, or UnsupportedOperationException is thrown. The class loader is set
 * before reading so that the custom type can be resolved.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.tournament.NftCollection
import java.io.Serializable

data class UnlockExclusivesFragmentArgs(
	val nftCollection: NftCollection?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UnlockExclusivesFragmentArgs {
            bundle.setClassLoader(UnlockExclusivesFragmentArgs::class.java.classLoader)
            val __nftCollection : NftCollection?
            if (bundle.containsKey("nftCollection")) {
                if (Parcelable::class.java.isAssignableFrom(NftCollection::class.java) ||
                        Serializable::class.java.isAssignableFrom(NftCollection::class.java)) {
                    // The nullable cast maps a stored null to null; a value of any other type
                    // throws ClassCastException.
                    __nftCollection = bundle.get("nftCollection") as NftCollection?
                } else {
                  throw UnsupportedOperationException(NftCollection::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
				}
            } else {
              throw IllegalArgumentException("Required argument \"nftCollection\" is missing and does not have an android:defaultValue")
			}
            return UnlockExclusivesFragmentArgs(__nftCollection)
        }
    }
}
