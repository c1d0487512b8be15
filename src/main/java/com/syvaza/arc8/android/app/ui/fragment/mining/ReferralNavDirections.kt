/*
 * Maps the referral screens' exits to navigation actions. toHome and hotUser reuse
 * AuthNavDirections.toHomeFragment, so both carry the same four default home arguments under their
 * own action ids.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.user.User

/** The referral screens' actions (EnterReferralFragment, ReferralUserFragment). */
object ReferralNavDirections {
    fun toHome(): NavDirections = AuthNavDirections.toHomeFragment(R.id.referral_to_home)

    fun toProfile(): NavDirections = ActionOnlyNavDirections(R.id.referral_to_profile)

    /** The inviter whose code was linked. */
    fun toReferralDone(user: User): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.referral_to_done
        // The getter builds a new Bundle on each read of arguments, so every read holds the user
        // passed in.
        override val arguments: Bundle get() = Bundle().apply { putParcelable("user", user) }
    }

    fun connectWallets(): NavDirections = ActionOnlyNavDirections(R.id.referral_to_connect_wallets)

    fun hotUser(): NavDirections = AuthNavDirections.toHomeFragment(R.id.referral_to_hot_user)
}
