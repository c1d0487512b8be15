/*
 * Rebuilds a destination's navigation arguments from a Bundle that must hold a non-null LuckyEvent
 * under the key "luckyEvent". It runs the same checks in order: key present, readable type, then
 * non-null value, before building the args.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent
import java.io.Serializable

data class LuckyEventFragmentArgs(
    val luckyEvent: LuckyEvent
) : NavArgs {
    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LuckyEventFragmentArgs {
            // This is needed before the get call so that the stored LuckyEvent can be unpacked
            // with this app's classes.
            bundle.classLoader = LuckyEventFragmentArgs::class.java.classLoader
            val __luckyEvent : LuckyEvent?
            if (bundle.containsKey("luckyEvent")) {
                if (Parcelable::class.java.isAssignableFrom(LuckyEvent::class.java) ||
                        Serializable::class.java.isAssignableFrom(LuckyEvent::class.java)) {
                    // The cast keeps a null value as null, so the check below can report it
                    // instead of failing with a cast exception.
                    __luckyEvent = bundle.get("luckyEvent") as LuckyEvent?
                } else {
                    throw UnsupportedOperationException(LuckyEvent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__luckyEvent == null) {
                    throw IllegalArgumentException("Argument \"luckyEvent\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"luckyEvent\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return LuckyEventFragmentArgs(__luckyEvent)
        }
    }
}
