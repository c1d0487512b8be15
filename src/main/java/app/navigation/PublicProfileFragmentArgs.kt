/*
 * Reads the public profile screen's single required argument, the user id, from a navigation
 * Bundle and throws IllegalArgumentException if the key is absent; a non-Int value under the key
 * reads as 0.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class PublicProfileFragmentArgs(
    val userId: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PublicProfileFragmentArgs {
            bundle.classLoader = PublicProfileFragmentArgs::class.java.classLoader
            val __userId : Int
            if (bundle.containsKey("userId")) {
                __userId = bundle.getInt("userId")
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            return PublicProfileFragmentArgs(__userId)
        }
    }
}
