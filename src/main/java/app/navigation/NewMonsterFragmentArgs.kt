/*
 * Reads the required integer monsterId from a Bundle into a NavArgs value, and throws
 * IllegalArgumentException if the key is absent.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewMonsterFragmentArgs(
    val monsterId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewMonsterFragmentArgs {
            bundle.classLoader = NewMonsterFragmentArgs::class.java.classLoader
            val __monsterId : Int
            // getInt returns 0 for a missing key, so without this check an absent id would quietly
            // become monster 0.
            if (bundle.containsKey("monsterId")) {
                __monsterId = bundle.getInt("monsterId")
            } else {
                throw IllegalArgumentException("Required argument \"monsterId\" is missing and does not have an android:defaultValue")
            }
            return NewMonsterFragmentArgs(__monsterId)
        }
    }
}
