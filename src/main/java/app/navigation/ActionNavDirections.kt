package app.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

//---------------------------//
// ACTION ONLY DIRECTIONS
//---------------------------//

abstract class ActionNavDirections {

    companion object ActionNavDirectionsFactory {

        /**
         * Goes to action_launch_home with an empty argument Bundle.
         */
        fun defaultAction(): NavDirections = ActionOnlyNavDirections(R.id.action_launch_home)

        /** The debug screens: from the monster-feed test screen to the games test screen. */
        fun actionTest(): NavDirections = ActionOnlyNavDirections(R.id.action_test)
    }
}
