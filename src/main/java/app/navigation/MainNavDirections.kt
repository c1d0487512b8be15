/*
 * Supplies directions to the home destination as a bare action id that carries no arguments.
 */
package app.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

abstract class MainNavDirections private constructor() {
  companion object {
    fun home(): NavDirections = ActionOnlyNavDirections(R.id.home)
  }
}
