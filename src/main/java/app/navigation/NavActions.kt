/*
 * Supplies a NavDirections that carries only the action id R.id.action_only, with no arguments.
 */
package app.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

abstract class NavActions {

    companion object Factory {
        fun actionOnly(): NavDirections = ActionOnlyNavDirections(R.id.action_only)
    }
}
