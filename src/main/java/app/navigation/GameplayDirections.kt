/*
 * Creates the showGameplay navigation request, which carries the chosen game context to its
 * destination. Callers use GameplayDirections.actions.showGameplay, and the returned NavDirections
 * builds its Bundle only when arguments is read.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import java.io.Serializable

abstract class GameplayDirections private constructor() {
    companion object {
        @JvmField
        public val actions: GameplayActions = GameplayActions()
    }

    /**
     * Holds one non-null context. Equality and hashing use only that context, so two requests for
     * equal contexts are interchangeable.
     */
    private class ShowGameplayAction(
        private val selectedGameContext: SelectedGameContext
    ) : NavDirections {
        override val actionId: Int = R.id.showGameplay
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable storage is preferred and Serializable is the fallback. If the class
                // is neither, reading arguments throws UnsupportedOperationException instead of
                // returning a Bundle.
                if (Parcelable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                    result.putParcelable("selectedGameContext", this.selectedGameContext as
                            Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                        throw UnsupportedOperationException(SelectedGameContext::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    result.putSerializable("selectedGameContext",
                            this.selectedGameContext as Serializable)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowGameplayAction) return false
            if (this.selectedGameContext != other.selectedGameContext) return false
            return true
        }

        override fun hashCode(): Int {
            var result = selectedGameContext.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShowGameplay(selectedGameContext=" + this.selectedGameContext + ")"
        }
    }

    class GameplayActions {
        public fun showGameplay(selectedGameContext: SelectedGameContext): NavDirections {
            return ShowGameplayAction(selectedGameContext)
        }
    }
}
