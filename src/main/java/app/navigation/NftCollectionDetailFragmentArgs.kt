/*
 * Holds the one required argument of the NFT collection detail screen and rebuilds it from a
 * navigation Bundle. fromBundle first sets the bundle's class loader so the stored object can be
 * unpacked. It then checks, in order, that the key exists, that NftCollection is Parcelable or
 * Serializable, and that the value is non-null, throwing on the first check that fails.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.tournament.NftCollection
import java.io.Serializable

data class NftCollectionDetailFragmentArgs(
    val nftCollection: NftCollection
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NftCollectionDetailFragmentArgs {
            bundle.classLoader = NftCollectionDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("nftCollection")) {
                throw IllegalArgumentException("Required argument \"nftCollection\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(NftCollection::class.java) &&
                    !Serializable::class.java.isAssignableFrom(NftCollection::class.java)) {
                throw UnsupportedOperationException(NftCollection::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The nullable cast lets a stored null through to the next check, which rejects it
            // with a message naming the argument.
            val nftCollection = bundle.get("nftCollection") as NftCollection?
            if (nftCollection == null) {
                throw IllegalArgumentException("Argument \"nftCollection\" is marked as non-null but was passed a null value.")
            }
            return NftCollectionDetailFragmentArgs(nftCollection)
        }
    }
}
