/*
 * Builds the navigation actions that lead from this point. toHome packs four values into a
 * ShowHome, whose arguments getter turns them into a fresh Bundle on each read, and toMain returns
 * an action with no arguments. The private constructor leaves the companion's factories as the
 * only way in.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.user.Referral
import java.io.Serializable

abstract class HomeDirections private constructor() {
  private data class ShowHome(
    public val selectedScreen: Int,
    public val referral: Referral?,
    public val gameId: Int,
    public val newUser: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.showHome

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("selectedScreen", this.selectedScreen)
        // Parcelable is tried before Serializable, so a type that implements both is stored as
        // Parcelable. A null referral still writes the key, with a null value.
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

  public companion object {
    public fun toHome(
      selectedScreen: Int,
      referral: Referral?,
      gameId: Int,
      newUser: Boolean,
    ): NavDirections = ShowHome(selectedScreen, referral, gameId, newUser)

    public fun toMain(): NavDirections = ActionOnlyNavDirections(R.id.showDefault)
  }
}
