/*
 * Rebuilds the technical-loss screen's argument object from a Bundle, taking the
 * SelectedGameContext stored under "selectedGameContext". A missing key and a key that maps to
 * null both end in IllegalArgumentException. Any instance that comes back therefore holds a
 * usable, non-null context.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import java.io.Serializable

data class TechnicalLossFragmentArgs(
    val selectedGameContext: SelectedGameContext
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TechnicalLossFragmentArgs {
            // The loader is set first because the bundle may still hold the context in parcelled
            // form, and rebuilding it needs access to the app's classes.
            bundle.classLoader = TechnicalLossFragmentArgs::class.java.classLoader
            val __selectedGameContext : SelectedGameContext?
            if (bundle.containsKey("selectedGameContext")) {
                if (Parcelable::class.java.isAssignableFrom(SelectedGameContext::class.java) ||
                        Serializable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                    __selectedGameContext = bundle.get("selectedGameContext") as SelectedGameContext?
                } else {
                    throw UnsupportedOperationException(SelectedGameContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // containsKey alone does not rule out an explicit null entry, so the value is
                // checked a second time.
                if (__selectedGameContext == null) {
                    throw IllegalArgumentException("Argument \"selectedGameContext\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedGameContext\" is missing and does not have an android:defaultValue")
            }

            return TechnicalLossFragmentArgs(__selectedGameContext)
        }
    }
}
