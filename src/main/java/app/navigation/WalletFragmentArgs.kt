/*
 * Reads the required int tabIndex from a navigation Bundle into a typed holder and throws when the
 * key is absent.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class WalletFragmentArgs(
    val tabIndex: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletFragmentArgs {
            return readFromBundle(bundle)
        }

        fun readFromBundle(bundle: Bundle): WalletFragmentArgs {
            bundle.classLoader = WalletFragmentArgs::class.java.classLoader
            return if (!bundle.containsKey("tabIndex")) {
                throw IllegalArgumentException(
                    "Required argument \"tabIndex\" is missing and does not have an android:defaultValue"
                )
            } else {
                // Presence was checked first, so a stored 0 is told apart from a missing key,
                // which getInt alone would also report as 0.
                val tabIndex = bundle.getInt("tabIndex")
                WalletFragmentArgs(tabIndex)
            }
        }
    }
}
