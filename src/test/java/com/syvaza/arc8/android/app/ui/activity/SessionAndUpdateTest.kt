/*
 * Starts MainActivityTabBar with AppLaunch.start() after ServerRule's server has been set to fail
 * signed-in calls, expire tokens or require a newer version. Each test then waits for the
 * navigation destination or the UserRepository state it expects. signIn registers an anonymous
 * user before every test. Where the server state is changed after the start, a click on the action
 * bar's avatar makes the signed-in call that receives the new answer.
 */
package com.syvaza.arc8.android.app.ui.activity

import android.os.Looper
import android.view.View
import app.repository.UserRepository
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.model.common.AppRelease
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * MainActivityTabBar's handling of the server's session answers (UserRepository.sessionHandler) and of a forced
 * update, from the app's start against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SessionAndUpdateTest {
    @get:Rule val serverRule = ServerRule()
    /**
     * Read through serverRule on each access, so changes land on the server of the rule that is
     * currently running.
     */
    private val state get() = serverRule.server.state
    /**
     * Resolved from Koin on each access, so it is the repository instance that the launched app
     * also uses.
     */
    private val users get() = get<UserRepository>(UserRepository::class.java)

    @Before
    fun signIn() {
        runBlocking { users.registerAnonymousUser() }
    }

    @Test
    fun aGeoBlockedAnswerOpensTheBlockScreen() {
        val activity = AppLaunch.start()
        assertEquals(R.id.homeFragment, AppLaunch.destination(activity))
        // Set only after the start reached home, so the start's own requests succeed and only the
        // profile's request receives 1045.
        state.signedInCallsFailWith = 1045
        activity.findViewById<View>(R.id.avatarLayout).performClick()  // the profile loads the user
        waitFor { AppLaunch.destination(activity) == R.id.russiaBlockFragment }
    }

    @Test
    fun anEndedSessionGoesBackToTheStartSignedOut() {
        val activity = AppLaunch.start()
        // Same path as the previous test, but with this code the test expects the session to be
        // cleared and the app to route to onboarding.
        state.signedInCallsFailWith = -32603
        activity.findViewById<View>(R.id.avatarLayout).performClick()
        waitFor { AppLaunch.destination(activity) == R.id.onboardingFragment }
        assertFalse(users.isLoggedIn())
    }

    @Test
    fun anExpiredAccessTokenAtStartEndsSignedIn() {
        state.expireSessions()  // each of the start's first requests is answered 1004 and refreshes the token
        val activity = AppLaunch.start()
        // Ends the wait on either outcome, a sign-out or the league text in the view tree, so a
        // failed refresh fails the assertions below rather than timing out.
        waitFor { !users.isLoggedIn() || AppLaunch.viewTree(activity.window.decorView).contains("leagueName \"Bronze\"") }
        assertTrue(users.isLoggedIn())
        assertEquals(R.id.homeFragment, AppLaunch.destination(activity))
    }

    @Test
    fun aForcedUpdateIsNotLeftByBack() {
        // Set before the start, so the first version check already sees a minimum above the
        // running build.
        state.minimumSupportedVersion = "99.0.0"
        val activity = AppLaunch.start()
        waitFor { AppLaunch.destination(activity) == R.id.unsupportedVersionFragment }
        // The splash routed the user first: the update check waited for it.
        assertEquals(R.id.homeFragment, activity.navController.previousBackStackEntry!!.destination.id)
        // Back must neither pop the update screen nor finish the activity; idling the main looper
        // lets the back dispatch run before the checks.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.unsupportedVersionFragment, AppLaunch.destination(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aBuildOlderThanTheMinimumIsForcedToUpdate() {
        val app = RuntimeEnvironment.getApplication()
        // Rewrites Robolectric's package info so the app reads 3.7.7 as its own versionName, one
        // step below the 3.7.8 minimum in the last component.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "3.7.7"
        state.minimumSupportedVersion = "3.7.8"
        val activity = AppLaunch.start()
        waitFor { AppLaunch.destination(activity) == R.id.unsupportedVersionFragment }
    }

    @Test
    fun anUpdateDownloadStopsObservingItsProgressOnceDone() {
        val activity = AppLaunch.start()
        // The download URL is the rule server's "pages/update" path.
        val release = AppRelease("full", "", serverRule.server.url + "pages/update", "99.0.0", 990000)
        // Calling onNewVersion twice checks that a repeated tap leaves no extra observer once
        // progressLiveData reaches 100 and the looper has run.
        activity.onNewVersion(release)
        activity.onNewVersion(release)  // tapped again
        waitFor { users.progressLiveData.value == 100 }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(users.progressLiveData.hasObservers())
    }
}
