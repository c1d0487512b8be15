package com.syvaza.arc8.android.app.helpers

/** What the mining game's result screen answers: its exit button (the binding's listener). */
interface ReferralCallbacks {
    fun onExit()
}
