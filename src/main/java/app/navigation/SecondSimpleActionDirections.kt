/*
 * Provides the secondSimpleAction navigation request through a static factory field.
 * ActionOnlyNavDirections supplies just the action id and an empty argument Bundle.
 */
package app.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

abstract class SecondSimpleActionDirections private constructor() {
    companion object {
        @JvmField
        public val factory: SecondSimpleActionDirectionsFactory = SecondSimpleActionDirectionsFactory()
    }

    class SecondSimpleActionDirectionsFactory {
        public fun secondSimpleAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.secondSimpleAction)
        }
    }
}
