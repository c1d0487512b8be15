/*
 * Calls NavController.navigate with the action id and arguments of the NavDirections. If navigate
 * throws IllegalArgumentException, the stack trace is printed instead of propagating.
 */
package app.nav.util

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

fun NavController.navigateSafely(directions: NavDirections) {
  try {
    navigate(directions.actionId, directions.arguments)
  } catch (e: IllegalArgumentException) {
    e.printStackTrace()
  }
}

fun NavController.navigateSafelyWithOptions(directions: NavDirections, navOptions: NavOptions) {
  try {
    navigate(directions.actionId, directions.arguments, navOptions)
  } catch (e: IllegalArgumentException) {
    e.printStackTrace()
  }
}
