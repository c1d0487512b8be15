/*
 * Turns a navigation Bundle back into a typed holder for the single required gBot argument.
 * fromBundle only forwards to readFromBundle. A missing key, a GBot class that is neither
 * Parcelable nor Serializable, or a stored null each throw, so no holder is built with partial
 * data.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.gbot.GBot
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class SendNFTFragmentArgs(
    val gBot: GBot
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendNFTFragmentArgs {
            return readFromBundle(bundle)
        }

        fun readFromBundle(bundle: Bundle): SendNFTFragmentArgs {
            // The class loader is set before any value is read, so a Parcelable or Serializable
            // GBot in the bundle can be unmarshalled with this app's classes.
            bundle.classLoader = SendNFTFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("gBot")) {
                throw IllegalArgumentException("Required argument \"gBot\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(GBot::class.java) && !Serializable::class.java.isAssignableFrom(
                        GBot::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        GBot::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // A value of another type under gBot fails this cast with ClassCastException. Only
                // a stored null passes the cast and reaches the check below.
                val gBot = bundle["gBot"] as GBot?
                if (gBot == null) {
                    throw IllegalArgumentException("Argument \"gBot\" is marked as non-null but was passed a null value.")
                } else {
                    return SendNFTFragmentArgs(gBot)
                }
            }
        }
    }
}
