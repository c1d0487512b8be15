package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import java.io.Serializable

/**
 * Creates the action that opens a game; instances come only from showGame.
 */
class GameDirections private constructor() {
    companion object {
        fun showGame(selectedGameContext: SelectedGameContext): NavDirections =
                ShowGame(selectedGameContext)
    }

    private data class ShowGame(
        val selectedGameContext: SelectedGameContext
    ) : NavDirections {
        /**
         * Must match the showGame action id in the navigation graph.
         */
        override fun getActionId(): Int = R.id.showGame

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tried first, so a class implementing both is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                result.putParcelable("selectedGameContext", this.selectedGameContext as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelectedGameContext::class.java)) {
                result.putSerializable("selectedGameContext", this.selectedGameContext as
                        Serializable)
            } else {
                // Thrown when the arguments are built, not when the action is created.
                throw UnsupportedOperationException(SelectedGameContext::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
