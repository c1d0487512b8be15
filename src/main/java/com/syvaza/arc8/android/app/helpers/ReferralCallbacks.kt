package com.syvaza.arc8.android.app.helpers

/**
 * What the mining game's result screen answers (its exit button, the binding's listener) and what
 * the referral screen (ReferralUserFragment) answers through MainActivityTabBar: the player is done.
 */
interface ReferralCallbacks {
    fun onExit() {}

    fun onReferralDone() {}
}
