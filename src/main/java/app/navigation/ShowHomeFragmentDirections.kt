/*
 * Creates two actions: ShowHome, which navigates to the showHome destination again with a screen
 * index, an optional referral, a game id and a new-user flag, and an action with no arguments to
 * back_to_home.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.user.Referral
import java.io.Serializable

class ShowHomeFragmentDirections private constructor() {
  private data class ShowHome(
    private val selectedScreen: Int,
    private val referral: Referral?,
    private val gameId: Int,
    private val newUser: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.showHome_to_showHome

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("selectedScreen", this.selectedScreen)
        // The check looks at Referral's class, not its value, so a null referral is still written
        // under "referral" as a null entry, using whichever put method the type selects.
        if (Parcelable::class.java.isAssignableFrom(Referral::class.java)) {
          result.putParcelable("referral", this.referral as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Referral::class.java)) {
          result.putSerializable("referral", this.referral as Serializable?)
        } else {
          throw UnsupportedOperationException(Referral::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("gameId", this.gameId)
        result.putBoolean("newUser", this.newUser)
        return result
      }
  }

  companion object {
    fun actionShowHome(
      selectedScreen: Int,
      referral: Referral?,
      gameId: Int,
      newUser: Boolean
    ): NavDirections = ShowHome(selectedScreen, referral, gameId, newUser)

    fun actionShowOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.back_to_home)
  }
}
