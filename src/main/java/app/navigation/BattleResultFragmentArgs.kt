/*
 * Rebuilds the two required arguments of the battle result screen from a navigation Bundle.
 * fromBundle reads the keys in a fixed order, result model first and game context second, and
 * throws on the first problem it meets: a missing key, a declared type that is neither Parcelable
 * nor Serializable, or a stored null. Nothing gets a default, so the sender must put both values
 * under exactly these key spellings.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.battle.BattleResultModel
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import java.io.Serializable

data class BattleResultFragmentArgs(
    val battleResultModel: BattleResultModel,
    val selectedGameContext: SelectedGameContext,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BattleResultFragmentArgs {
            // The Bundle needs the app's class loader before get so it can find and unmarshal the
            // app's own model classes; reading them without it can fail with a class-not-found
            // error.
            bundle.classLoader = BattleResultFragmentArgs::class.java.classLoader
            val __battleResultModel : BattleResultModel?
            if (bundle.containsKey("battle_result_model")) {
                // The check runs on the declared class, not the stored value, so it gives the same
                // answer on every call.
                if (Parcelable::class.java.isAssignableFrom(BattleResultModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(BattleResultModel::class.java)) {
                    // get returns Any?, and the cast throws ClassCastException if the key holds a
                    // value of some other type.
                    __battleResultModel = bundle.get("battle_result_model") as BattleResultModel?
                } else {
                    throw UnsupportedOperationException(BattleResultModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__battleResultModel == null) {
                    throw IllegalArgumentException("Argument \"battle_result_model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"battle_result_model\" is missing and does not have an android:defaultValue")
            }
            val __selectedGameContext : SelectedGameContext?
            if (bundle.containsKey("selectedGameContext")) {
                if (Parcelable::class.java.isAssignableFrom(SelectedGameContext::class.java) ||
                        Serializable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                    __selectedGameContext = bundle.get("selectedGameContext") as
                            SelectedGameContext?
                } else {
                    throw UnsupportedOperationException(SelectedGameContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__selectedGameContext == null) {
                    throw IllegalArgumentException("Argument \"selectedGameContext\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedGameContext\" is missing and does not have an android:defaultValue")
            }
            return BattleResultFragmentArgs(__battleResultModel, __selectedGameContext)
        }
    }
}
