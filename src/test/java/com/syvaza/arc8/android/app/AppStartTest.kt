/*
 * Launches the app through AppLaunch against the ServerRule's server and checks where it lands:
 * onboarding for a user never logged in, or the home tabs with the server's data for a logged-in
 * one, whose push token also reaches the server.
 */
package com.syvaza.arc8.android.app

import android.os.Looper
import app.image.AppPrefs
import app.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app as its manifest starts it (App, then MainActivityTabBar) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val server = ServerRule()

    @Test
    fun aNewUserGoesFromTheSplashToOnboarding() {
        val activity = AppLaunch.start()

        assertEquals(R.id.onboardingFragment, AppLaunch.destination(activity))
    }

    @Test
    fun aLoggedInUserSeesTheHomeTabsWithTheServersData() {
        // The login runs before start, so the launch finds a signed-in user; runBlocking holds the
        // test until the login completes.
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("player-one") }

        val activity = AppLaunch.start()

        assertEquals(R.id.homeFragment, AppLaunch.destination(activity))
        assertTrue(AppLaunch.viewTree(activity.window.decorView).contains("homePager"))
        // the stand-in's league standing, on the play tab (loaded in the background)
        AppLaunch.waitFor { AppLaunch.viewTree(activity.window.decorView).contains("leagueName \"Bronze\"") }

        activity.findViewById<android.view.View>(R.id.avatarLayout).performClick() // the action bar's avatar
        // Runs the main-thread work the click queued, so the navigation has happened before the
        // destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.profileFragment, AppLaunch.destination(activity))
    }

    @Test
    fun aLoggedInUsersDeviceTokenReachesTheServerAtStart() {
        val users = get<UserRepository>(UserRepository::class.java)
        runBlocking { users.loginWithGoogle("player-two") }

        AppLaunch.start()

        val prefs = get<AppPrefs>(AppPrefs::class.java)
        // Polls until the start has stored a token; an unset key reads as the empty default, which
        // counts as none.
        AppLaunch.waitFor { !prefs.getString(AppPrefs.keyPushToken, "").isNullOrEmpty() }
        // The !! fails the test with an exception if the server holds no record for the user's id.
        assertEquals(prefs.getString(AppPrefs.keyPushToken, ""), server.server.state.users[users.getUserOrEmpty().id]!!.pushToken)
    }
}
