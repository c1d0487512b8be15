/*
 * Offers the actions available from this point as NavDirections. Four of them carry no arguments,
 * and actionLicenses wraps one Boolean into a ShowOnboarding.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

abstract class OnboardingDirections private constructor() {
  /**
   * Because this is a data class, two instances with the same flag compare equal.
   */
  private data class ShowOnboarding(
    public val onboarding: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.showOnboarding

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored under "onboarding"; the receiving side must read that same key to get the flag
        // back.
        result.putBoolean("onboarding", this.onboarding)
        return result
      }
  }

  public companion object {
    public fun actionAccount(): NavDirections = ActionOnlyNavDirections(R.id.openDefault)

    public fun actionLicenses(onboarding: Boolean): NavDirections = ShowOnboarding(onboarding)

    public fun actionHome(): NavDirections = ActionOnlyNavDirections(R.id.showDefault2)

    public fun actionSignIn(): NavDirections = ActionOnlyNavDirections(R.id.showDefault3)

    public fun actionSupport(): NavDirections = ActionOnlyNavDirections(R.id.showDefault4)
  }
}
