package com.syvaza.arc8.android.app.helpers.tracking

import app.image.LogEventProvider
import org.koin.core.context.GlobalContext

/** The GMEE mining screens' analytics events, sent through the app's LogEventProvider (a Koin single). */
object EventTracker {
    private const val category = "gmee_mining"

    /** The inviter (the signed-in user, 0 before it loads) shares the invite from the team screen. */
    fun trackInviteFriends(userId: Int) =
        GlobalContext.get().get<LogEventProvider>().logEvent(category, "invite_friends_$userId")

    private fun log(action: String) = GlobalContext.get().get<LogEventProvider>().logEvent(category, action)

    fun trackStartMiningOpened() = log("start_mining_opened")

    fun trackMiningStarted() = log("mining_started")

    /** A new player signed in on the mining sign-in screen. */
    fun trackRegistration() = log("registration")
}
