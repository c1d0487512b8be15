/*
 * Rebuilds the single argument of a partner promotion detail screen from a Bundle and exposes it
 * as a non-null PartnerPromotion. fromBundle delegates to create, which requires the key to exist,
 * reads the value only when the type is Parcelable or Serializable, and throws
 * IllegalArgumentException if the stored value is null. Equality and the hash code depend only on
 * the promotion.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.common.PartnerPromotion
import java.io.Serializable

class PartnerPromotionDetailFragmentArgs(
  val partnerPromotion: PartnerPromotion
) : NavArgs {
  override
  fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as PartnerPromotionDetailFragmentArgs

    if (partnerPromotion != other.partnerPromotion) return false

    return true
  }

  override
  fun hashCode(): Int = partnerPromotion.hashCode()

  override
  fun toString(): String =
      "PartnerPromotionDetailFragmentArgs(partnerPromotion=$partnerPromotion)"

  companion object {
    fun create(bundle: Bundle): PartnerPromotionDetailFragmentArgs {
      // Setting the class loader first lets the bundle unparcel the stored promotion with this
      // app's classes.
      bundle.classLoader = PartnerPromotionDetailFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("partnerPromotion")) {
        throw IllegalArgumentException("Required argument \"partnerPromotion\" is missing and does not have an android:defaultValue")
      }
      // Read argument "partnerPromotion" from the argument Bundle
      val partnerPromotion : PartnerPromotion?
      if (Parcelable::class.java.isAssignableFrom(PartnerPromotion::class.java) ||
          Serializable::class.java.isAssignableFrom(PartnerPromotion::class.java)) {
        partnerPromotion = bundle.get("partnerPromotion") as PartnerPromotion?
      } else {
        throw UnsupportedOperationException(PartnerPromotion::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A key that is present but holds null passes the containsKey check, so null is rejected
      // here separately.
      if (partnerPromotion == null) {
        throw IllegalArgumentException("Argument \"partnerPromotion\" is marked as non-null but was passed a null value.")
      }
      return PartnerPromotionDetailFragmentArgs(partnerPromotion)
    }

    @JvmStatic
    fun fromBundle(bundle: Bundle): PartnerPromotionDetailFragmentArgs = create(bundle)
  }
}
