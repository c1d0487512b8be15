package com.syvaza.arc8.android.app.ui.fragment.mining

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

/** Where the mining sign-in screen (AuthMiningFragment) goes once the server signed the player in. */
object AuthNavDirections {
    fun toHome(): NavDirections = toHomeFragment(R.id.auth_to_home)

    /** An action to the home screen with its arguments' defaults (HomeFragmentArgs reads all four). */
    internal fun toHomeFragment(actionId: Int): NavDirections = object : NavDirections {
        override val actionId: Int = actionId
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("selectedScreen", 0)
                putParcelable("referral", null)
                putInt("gameId", -1)
                putBoolean("newUser", false)
            }
    }

    fun toProfile(): NavDirections = ActionOnlyNavDirections(R.id.auth_to_profile)

    fun toVerify(): NavDirections = ActionOnlyNavDirections(R.id.auth_to_verify)

    /** The referral code screen, with the install's referral code (a Google or Facebook sign-in has no email or password). */
    fun toReferral(email: String, password: String, referralCode: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.auth_to_referral
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("email", email)
                putString("password", password)
                putString("referralCode", referralCode)
            }
    }
}
