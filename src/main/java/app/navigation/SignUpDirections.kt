/*
 * Builds navigation actions for leaving sign-up. The verify action carries email, password and
 * user. The success and login actions carry no arguments.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

class SignUpDirections private constructor() {
    private data class ToVerify(val email: String?, val password: String?, val user: String?) : NavDirections {
        override val actionId: Int = R.id.sign_up_to_verify

        /**
         * All three keys are written even when their values are null. FinishProfileFragmentArgs
         * reads these same keys and treats null as absent.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("email", email)
                putString("password", password)
                putString("user", user)
            }
    }

    object SignUpActions {
        fun toVerify(email: String?, password: String?, user: String?): NavDirections = ToVerify(email, password, user)

        fun toSuccess(): NavDirections = ActionOnlyNavDirections(R.id.sign_up_to_success)

        fun toLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_show_login)
    }
}
