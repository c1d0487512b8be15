/*
 * Rebuilds the technical-win screen's two required arguments from a Bundle, reading the same keys
 * that ShowTechnicalWinAction writes. fromBundle hands the work to the factory, which checks each
 * key in turn. If any value is missing, null or of an unsupported type, it throws before the data
 * class is built.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.battle.BattleResultModel
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import java.io.Serializable

/**
 * As a data class it gets value equality, hashCode and copy over both non-null fields.
 */
public data class TechnicalWinFragmentArgs(
    public val battleResultModel: BattleResultModel,
    public val selectedGameContext: SelectedGameContext
) : NavArgs {
    public companion object {
        @JvmField
        public val factory: TechnicalWinFragmentArgsFactory = TechnicalWinFragmentArgsFactory()

        @JvmStatic
        fun fromBundle(bundle: Bundle): TechnicalWinFragmentArgs {
            return factory.technicalWinFromBundle(bundle)
        }
    }

    class TechnicalWinFragmentArgsFactory {
        fun technicalWinFromBundle(bundle: Bundle): TechnicalWinFragmentArgs {
            // Sets the class loader before any value is read so that Parcelable values can be
            // rebuilt from the app's own classes. This changes the caller's Bundle.
            bundle.classLoader = TechnicalWinFragmentArgs::class.java.classLoader
            val battleResultModel: BattleResultModel?
            if (bundle.containsKey("battle_result_model")) {
                if (Parcelable::class.java.isAssignableFrom(BattleResultModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(BattleResultModel::class.java)) {
                    // The cast is nullable, so a stored null gets past it and is rejected by the
                    // check below. A value of some other type fails the cast with
                    // ClassCastException.
                    battleResultModel = bundle.get("battle_result_model") as BattleResultModel?
                } else {
                    throw UnsupportedOperationException(BattleResultModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A null that was stored on purpose counts as present but invalid, which gives a
                // different message from a missing key.
                if (battleResultModel == null) throw IllegalArgumentException("Argument \"battle_result_model\" is " +
                        "marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"battle_result_model\" is missing" +
                        " and does not have an android:defaultValue")
            }

            val selectedGameContext: SelectedGameContext?
            if (bundle.containsKey("selectedGameContext")) {
                if (Parcelable::class.java.isAssignableFrom(SelectedGameContext::class.java) ||
                        Serializable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                    selectedGameContext = bundle.get("selectedGameContext") as SelectedGameContext?
                } else {
                    throw UnsupportedOperationException(SelectedGameContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (selectedGameContext == null) throw IllegalArgumentException("Argument \"selectedGameContext\" is marked" +
                        " as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"selectedGameContext\" is missing" +
                        " and does not have an android:defaultValue")
            }

            return TechnicalWinFragmentArgs(battleResultModel, selectedGameContext)
        }
    }
}
