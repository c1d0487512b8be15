/*
 * Carries the wallet a send screen works on and rebuilds it from the navigation argument bundle.
 * fromBundle checks the key first, then the wallet type, then the value. Each failed check throws
 * rather than using a default, so any instance it returns holds a non-null wallet.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.wallet.Wallet
import java.io.Serializable

class SendFromInternalWalletFragmentArgs(
    val wallet: Wallet
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as SendFromInternalWalletFragmentArgs

        if (wallet != other.wallet) return false

        return true
    }

    override fun hashCode(): Int {
        return wallet.hashCode()
    }

    override fun toString(): String {
        return "SendFromInternalWalletFragmentArgs(wallet=$wallet)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendFromInternalWalletFragmentArgs {
            // The class loader is set before reading, so a Parcelable wallet can be unmarshalled
            // with this class's classes.
            bundle.classLoader = SendFromInternalWalletFragmentArgs::class.java.classLoader
            val __wallet : Wallet?
            if (bundle.containsKey("wallet")) {
                // Either interface is accepted, because bundle.get returns the stored object
                // however it was put. The test is on the Wallet class, not on the stored value.
                if (Parcelable::class.java.isAssignableFrom(Wallet::class.java) ||
                        Serializable::class.java.isAssignableFrom(Wallet::class.java)) {
                    __wallet = bundle.get("wallet") as Wallet?
                } else {
                    throw UnsupportedOperationException(Wallet::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, since the constructor takes a
                // non-null Wallet.
                if (__wallet == null) {
                    throw IllegalArgumentException("Argument \"wallet\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wallet\" is missing and does not have an android:defaultValue")
            }
            return SendFromInternalWalletFragmentArgs(__wallet)
        }
    }
}
