/*
 * Rebuilds a destination's arguments from its Bundle, reading the "nft" and
 * "internalWalletAddress" keys that WalletDirections.showGBotDetail writes. fromBundle checks each
 * key in turn and throws IllegalArgumentException when one is absent, so a returned instance
 * always holds a non-null nft.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.common.GBotNftParent
import java.io.Serializable
import kotlin.jvm.JvmStatic

public data class GBotDetailArgs(
  public val nft: GBotNftParent,
  public val internalWalletAddress: String?,
) : NavArgs {
  override fun toString(): String =
      "GBotDetailFragmentArgs(nft=" + nft + ", internalWalletAddress=" + internalWalletAddress + ")"

  @Suppress("CAST_NEVER_SUCCEEDS")
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GBotDetailArgs {
      // Set before any read so that app classes stored as Parcelable can be unmarshalled from the
      // Bundle.
      bundle.classLoader = GBotDetailArgs::class.java.classLoader
      val __nft : GBotNftParent?
      if (bundle.containsKey("nft")) {
        if (Parcelable::class.java.isAssignableFrom(GBotNftParent::class.java) ||
            Serializable::class.java.isAssignableFrom(GBotNftParent::class.java)) {
          // A stored value of another type makes this cast throw ClassCastException.
          __nft = bundle.get("nft") as GBotNftParent?
        } else {
          throw UnsupportedOperationException(GBotNftParent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__nft == null) {
          throw IllegalArgumentException("Argument \"nft\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"nft\" is missing and does not have an android:defaultValue")
      }
      val __internalWalletAddress : String?
      if (bundle.containsKey("internalWalletAddress")) {
        // Only the key must exist; a stored null yields args with a null address.
        __internalWalletAddress = bundle.getString("internalWalletAddress")
      } else {
        throw IllegalArgumentException("Required argument \"internalWalletAddress\" is missing and does not have an android:defaultValue")
      }
      return GBotDetailArgs(__nft, __internalWalletAddress)
    }
  }
}
