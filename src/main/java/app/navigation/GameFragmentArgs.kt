/*
 * Reads the game screen's one required navigation argument from a Bundle and wraps it in a NavArgs
 * value; that argument is a SelectedGameContext stored under the key "selectedGameContext".
 * fromBundle throws IllegalArgumentException when the key is absent or holds null, so every
 * instance it returns carries a non-null context.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import java.io.Serializable

data class GameFragmentArgs(
    val selectedGameContext: SelectedGameContext
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameFragmentArgs {
            // Sets the bundle's class loader to this class's loader before reading, so that a
            // parcelled SelectedGameContext can be rebuilt as the app's own class.
            bundle.classLoader = GameFragmentArgs::class.java.classLoader
            val __selectedGameContext : SelectedGameContext?
            if (bundle.containsKey("selectedGameContext")) {
                if (Parcelable::class.java.isAssignableFrom(SelectedGameContext::class.java) ||
                        Serializable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                    __selectedGameContext = bundle.get("selectedGameContext") as SelectedGameContext?
                } else {
                    throw UnsupportedOperationException(SelectedGameContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This branch is reached when the key exists but its value is null, because get
                // returns null in that case.
                if (__selectedGameContext == null) {
                    throw IllegalArgumentException("Argument \"selectedGameContext\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedGameContext\" is missing and does not have an android:defaultValue")
            }

            return GameFragmentArgs(__selectedGameContext)
        }
    }
}
