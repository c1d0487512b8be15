/*
 * Rebuilds the home screen's four arguments from a navigation Bundle, checking keys in declaration
 * order and throwing IllegalArgumentException on the first required one that is missing. The
 * screen index, game id and new-user flag are required primitives, while the referral is optional
 * and read through the Parcelable or Serializable path.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.user.Referral
import java.io.Serializable

/**
 * referral is the only nullable argument; its graph default is @null, which the navigation library
 * never puts in the bundle (it keeps only non-null defaults), so a missing key reads as null.
 */
data class HomeFragmentArgs(
    val selectedScreen: Int,
    val referral: Referral?,
    val gameId: Int,
    val newUser: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // Set before any get so a custom Parcelable referral can be unmarshalled from the
            // Bundle.
            bundle.classLoader = HomeFragmentArgs::class.java.classLoader
            val __selectedScreen : Int
            if (bundle.containsKey("selectedScreen")) {
                // containsKey only proves the key exists; if it holds a non-Int value, getInt
                // returns its default of 0 rather than throwing.
                __selectedScreen = bundle.getInt("selectedScreen")
            } else {
                throw IllegalArgumentException("Required argument \"selectedScreen\" is missing and does not have an android:defaultValue")
            }
            val __referral : Referral?
            if (bundle.containsKey("referral")) {
                if (Parcelable::class.java.isAssignableFrom(Referral::class.java) ||
                        Serializable::class.java.isAssignableFrom(Referral::class.java)) {
                    // A key present with a null value is accepted here and yields null; there is
                    // no non-null check as for required object arguments.
                    __referral = bundle.get("referral") as Referral?
                } else {
                    throw UnsupportedOperationException(Referral::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __referral = null
            }
            val __gameId : Int
            if (bundle.containsKey("gameId")) {
                __gameId = bundle.getInt("gameId")
            } else {
                throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
            }
            val __newUser : Boolean
            if (bundle.containsKey("newUser")) {
                // A non-Boolean value stored under this key reads as false.
                __newUser = bundle.getBoolean("newUser")
            } else {
                throw IllegalArgumentException("Required argument \"newUser\" is missing and does not have an android:defaultValue")
            }
            return HomeFragmentArgs(__selectedScreen, __referral, __gameId, __newUser)
        }
    }
}
