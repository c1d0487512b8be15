/*
 * Reads the wallet argument back out of a navigation Bundle as a TransactionsFragmentArgs holder.
 * The key must be present, but its value may be null. The holder compares, hashes and prints by
 * its wallet.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.wallet.Wallet
import java.io.Serializable

class TransactionsFragmentArgs(
        val wallet: Wallet?
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as TransactionsFragmentArgs

        if (wallet != other.wallet) return false

        return true
    }

    override fun hashCode(): Int {
        var result = wallet?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "TransactionsFragmentArgs(wallet=$wallet)"
    }

    companion object TransactionsFragmentArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.navigation.TransactionsFragmentArgs = create(bundle)

        fun create(bundle: Bundle): TransactionsFragmentArgs {
            // Setting the class loader lets the bundle rebuild a parceled Wallet using the app's
            // classes when its value is read.
            bundle.classLoader = TransactionsFragmentArgs::class.java.classLoader
            val __wallet : Wallet?
            if (bundle.containsKey("wallet")) {
                if (Parcelable::class.java.isAssignableFrom(Wallet::class.java) || Serializable::class.java.isAssignableFrom(Wallet::class.java)) {
                    // A stored value that is not a Wallet fails at this cast with
                    // ClassCastException.
                    __wallet = bundle.get("wallet") as Wallet?
                } else {
                    throw UnsupportedOperationException(Wallet::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wallet\" is missing and does not have an android:defaultValue")
            }
            return app.navigation.TransactionsFragmentArgs(__wallet)
        }
    }
}
