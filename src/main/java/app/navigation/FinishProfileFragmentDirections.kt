/*
 * Builds navigation actions for leaving the finish-profile step. Only the nickname action with a
 * user carries an argument. The others hold only an action id.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

class FinishProfileFragmentDirections private constructor() {
    private data class NicknameActionWithUser(val user: String) : NavDirections {
        override val actionId: Int = R.id.finish_profile_to_nickname

        /**
         * A new Bundle is built on every read. It holds only the user, under the key "user".
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("user", user) }
    }

    companion object {
        fun avatarAction(): NavDirections = ActionOnlyNavDirections(R.id.finish_profile_to_avatar)

        fun nicknameAction(): NavDirections = ActionOnlyNavDirections(R.id.finish_profile_to_nickname)

        fun nicknameActionWithUser(user: String): NavDirections = NicknameActionWithUser(user)

        fun homeAction(): NavDirections = ActionOnlyNavDirections(R.id.action_showHome)

        /**
         * This gives the same action id as homeAction, so skipping and finishing lead to the same
         * destination.
         */
        fun skipAction(): NavDirections = ActionOnlyNavDirections(R.id.action_showHome)
    }
}
