/*
 * Provides the simpleAction navigation request, which carries no arguments.
 * ActionOnlyNavDirections supplies only the action id and an empty Bundle.
 */
package app.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

abstract class SimpleActionDirections private constructor() {
    companion object {
        @JvmField
        public val factory: SimpleActionDirectionsFactory = SimpleActionDirectionsFactory()
    }

    class SimpleActionDirectionsFactory {
        public fun simpleAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.simpleAction)
        }
    }
}
