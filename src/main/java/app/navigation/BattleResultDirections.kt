/*
 * Builds navigation requests for the battle-result screens. Callers take
 * BattleResultDirections.actions, call one of its four methods, and hand the returned
 * NavDirections to a navigation controller, which reads actionId and arguments. Each private
 * action class keeps its arguments as fields and turns them into a Bundle only when arguments is
 * read. The declared model class decides whether a value is stored as Parcelable or Serializable.
 * Equality, hashing and toString all use the held arguments, so two requests with equal arguments
 * compare equal. No state is shared between instances; the single actions holder keeps none.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.battle.Battle
import com.syvaza.arc8.android.app.model.battle.BattleResultModel
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import com.syvaza.arc8.android.app.model.tournament.Tournament
import java.io.Serializable

/**
 * The private constructor and abstract modifier leave this class usable only as a namespace for
 * the nested classes and the companion field.
 */
abstract class BattleResultDirections private constructor() {
    companion object {
        @JvmField
      val actions: BattleResultActions = BattleResultActions()
    }

    /**
     * Carries a battle's result model and game context to the destination of the showResult
     * action. Both values are non-null.
     */
    private class ShowResultAction(
        private val battleResultModel: BattleResultModel,
        private val selectedGameContext: SelectedGameContext
    ) : NavDirections {
        /**
         * Resource id of the navigation action; the navigation graph decides which screen it leads
         * to.
         */
        override val actionId: Int = R.id.showResult
        /**
         * A new Bundle is built on every read, so changes to a returned Bundle never reach later
         * reads. The type checks look only at declared classes, so the same branch runs every
         * time. A class that implements neither interface throws here, at navigation time, not
         * when the action is created.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried first, so a class implementing both interfaces is stored as
                // Parcelable.
                if (Parcelable::class.java.isAssignableFrom(BattleResultModel::class.java)) {
                    result.putParcelable("battle_result_model", this.battleResultModel as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(BattleResultModel::class.java)) {
                        throw UnsupportedOperationException(BattleResultModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    result.putSerializable("battle_result_model", this.battleResultModel as Serializable)
                }
                // The second argument goes through its own check, so the two values may end up
                // with different storage kinds.
                if (Parcelable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                    result.putParcelable("selectedGameContext", this.selectedGameContext as
                            Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                        throw UnsupportedOperationException(SelectedGameContext::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    result.putSerializable("selectedGameContext", this.selectedGameContext as
                            Serializable)
                }
                return result
            }

        /**
         * Compares the held arguments with their own equals, so equality follows the model
         * classes' equality, not object identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowResultAction) return false
            if (this.battleResultModel != other.battleResultModel) return false
            if (this.selectedGameContext != other.selectedGameContext) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines the hashes with the usual multiplier of 31: a model hash of 2 and a context
            // hash of 5 give 31*2+5 = 67. It uses the same two fields as equals, so equal actions
            // hash alike.
            var result = battleResultModel.hashCode()
            result = 31 * result + selectedGameContext.hashCode()
            return result
        }

        override fun toString(): String {
            return ("ShowResult(battleResultModel=" + this.battleResultModel + ", selectedGameContext=" +
                    this.selectedGameContext + ")")
        }
    }

    /**
     * Only the game context travels with a technical loss; no result model is put in the Bundle.
     */
    private class ShowTechnicalLossAction(
        private val selectedGameContext: SelectedGameContext
    ) : NavDirections {
        override val actionId: Int = R.id.showTechnicalLoss
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                    result.putParcelable("selectedGameContext", this.selectedGameContext as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                        throw UnsupportedOperationException(SelectedGameContext::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    result.putSerializable("selectedGameContext", this.selectedGameContext as Serializable)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowTechnicalLossAction) return false
            if (this.selectedGameContext != other.selectedGameContext) return false
            return true
        }

        override fun hashCode(): Int {
            // With a single field, the hash is just the context's own hash.
            var result = selectedGameContext.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShowTechnicalLoss(selectedGameContext=" + this.selectedGameContext + ")"
        }
    }

    /**
     * Same fields and Bundle keys as ShowResultAction but bound to the showTechnicalWin action id.
     * TechnicalWinFragmentArgs reads back exactly these two keys, battle_result_model and
     * selectedGameContext.
     */
    private class ShowTechnicalWinAction(
        private val battleResultModel: BattleResultModel,
        private val selectedGameContext: SelectedGameContext
    ) : NavDirections {
        override val actionId: Int = R.id.showTechnicalWin
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BattleResultModel::class.java)) {
                    result.putParcelable("battle_result_model", this.battleResultModel as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(BattleResultModel::class.java)) {
                        throw UnsupportedOperationException(BattleResultModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    result.putSerializable("battle_result_model", this.battleResultModel as Serializable)
                }
                if (Parcelable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                    result.putParcelable("selectedGameContext", this.selectedGameContext as
                            Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                        throw UnsupportedOperationException(SelectedGameContext::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    result.putSerializable("selectedGameContext", this.selectedGameContext as
                            Serializable)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Checks the exact class, so a ShowResultAction holding equal arguments is not equal
            // to this one.
            if (other !is ShowTechnicalWinAction) return false
            if (this.battleResultModel != other.battleResultModel) return false
            if (this.selectedGameContext != other.selectedGameContext) return false
            return true
        }

        override fun hashCode(): Int {
            var result = battleResultModel.hashCode()
            result = 31 * result + selectedGameContext.hashCode()
            return result
        }

        override fun toString(): String {
            return ("ShowTechnicalWin(battleResultModel=" + this.battleResultModel +
                    ", selectedGameContext=" + this.selectedGameContext + ")")
        }
    }

    /**
     * Unlike the other actions, both arguments here may be null, and a null is passed on to the
     * Bundle rather than rejected.
     */
    private class ShowDisqualifiedAction(
        private val battle: Battle?,
        private val tournament: Tournament?
    ) : NavDirections {
        override val actionId: Int = R.id.showDisqualified
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Battle::class.java)) {
                    // The nullable cast lets null through, so a null battle is stored as a null
                    // entry and the key still exists in the Bundle.
                    result.putParcelable("battle", this.battle as Parcelable?)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Battle::class.java)) {
                        throw UnsupportedOperationException(Battle::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    result.putSerializable("battle", this.battle as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
                    result.putParcelable("tournament", this.tournament as Parcelable?)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                        throw UnsupportedOperationException(Tournament::class.java.name
                                + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    result.putSerializable("tournament", this.tournament as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowDisqualifiedAction) return false
            if (this.battle != other.battle) return false
            if (this.tournament != other.tournament) return false
            return true
        }

        override fun hashCode(): Int {
            // A null argument contributes 0: a null battle and a tournament hash of 7 give 31*0+7
            // = 7.
            var result = battle?.hashCode() ?: 0
            result = 31 * result + (tournament?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return ("ShowDisqualified(battle=" + this.battle + ", tournament=" + this.tournament + ")")
        }
    }

    /**
     * Entry points for callers. Each method only wraps its parameters in a new action object; no
     * checks or Bundle building happen until arguments is read.
     */
    class BattleResultActions {
        public fun showResult(battleResultModel: BattleResultModel,
                              selectedGameContext: SelectedGameContext): NavDirections {
            return ShowResultAction(battleResultModel, selectedGameContext)
        }

        public fun showTechnicalLoss(selectedGameContext: SelectedGameContext): NavDirections {
            return ShowTechnicalLossAction(selectedGameContext)
        }

        public fun showTechnicalWin(battleResultModel: BattleResultModel,
                                    selectedGameContext: SelectedGameContext): NavDirections {
            return ShowTechnicalWinAction(battleResultModel, selectedGameContext)
        }

        public fun showDisqualified(battle: Battle?, tournament: Tournament?): NavDirections {
            return ShowDisqualifiedAction(battle, tournament)
        }
    }
}
