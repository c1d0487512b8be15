/*
 * Reads the required battleId from a navigation Bundle and throws IllegalArgumentException when
 * the key is absent.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class BattleDetailArgs(
    val battleId: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BattleDetailArgs {
            bundle.classLoader = BattleDetailArgs::class.java.classLoader
            // The key is checked first because getInt returns 0 when the key is missing, which
            // looks the same as id 0.
            if (!bundle.containsKey("battleId")) {
                throw IllegalArgumentException("Required argument \"battleId\" is missing and does not have an android:defaultValue")
            }
            return BattleDetailArgs(bundle.getInt("battleId"))
        }
    }
}
