/*
 * Gives the navigation direction to the main menu, which carries no arguments and only names the
 * action id.
 */
package app.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

class ActionOnlyDirections private constructor() {
    companion object {
        fun openMainMenu(): NavDirections {
            return ActionOnlyNavDirections(R.id.open_mainMenu)
        }
    }
}
