/*
 * Navigation arguments of the referral screen; fromBundle rebuilds them from a Bundle that must
 * hold a User parcel under the key "user".
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import android.os.Bundle
import androidx.navigation.NavArgs
import com.syvaza.arc8.android.app.model.user.User

/** The referral-done screen: the inviter whose code the player entered. */
data class ReferralUserArgs(val user: User) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReferralUserArgs {
            bundle.classLoader = ReferralUserArgs::class.java.classLoader
            // A missing user fails at once with IllegalArgumentException rather than giving args
            // without a user.
            val user = bundle.getParcelable<User>("user")
                ?: throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
            return ReferralUserArgs(user)
        }
    }
}
