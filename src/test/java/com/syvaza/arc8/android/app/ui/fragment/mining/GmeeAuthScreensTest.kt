/*
 * Drives the GMEE sign-in and referral-code screens inside MainActivityTabBar under Robolectric,
 * with each test's server supplied by ServerRule. Each test opens a navigation destination through
 * AppLaunch.open, which also sets activity. It then taps buttons and answers sign-in activities
 * through Robolectric's activity shadow. Finally it polls with waitFor until the navigation
 * destination, a toast or a LiveData value shows the expected outcome. The UserRepository resolved
 * in setUp prepares accounts before a screen opens and shows the signed-in user afterwards.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.repository.UserRepository
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.EditTextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import remote.api.ApiResult

/**
 * The GMEE sign-in screen (Facebook and Google through their stand-ins, against the server stand-in) and the referral
 * code screens it leads to, in MainActivityTabBar with the app's graph started at each.
 */
@RunWith(RobolectricTestRunner::class)
class GmeeAuthScreensTest {
    /**
     * The annotation targets the getter so JUnit applies the rule around each test; server reads
     * the rule's server on each access.
     */
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    private lateinit var users: UserRepository
    private lateinit var activity: MainActivityTabBar

    @Before
    fun setUp() {
        users = get(UserRepository::class.java)
    }

    /**
     * Stores the opened screen's activity in activity as a side effect. The shadow calls,
     * destination() and shown() all read that field, so they only work after open has run.
     */
    private fun open(destination: Int) = AppLaunch.open(destination).also { activity = it.requireActivity() as MainActivityTabBar }

    /** Taps the Google button and answers Google's sign-in activity with [idToken]. */
    private fun signInWithGoogle(idToken: String): View {
        val screen = open(R.id.authMiningFragment)
        screen.requireView().findViewById<View>(R.id.connectGoogleBtn).performClick()
        // The click starts a sign-in activity for result; the shadow hands back that pending
        // request so the reply can be matched to it.
        val asked = shadowOf(activity).nextStartedActivityForResult
        // Replying with the same intent routes the result back to the requester, with the token
        // carried in GoogleSignIn's ID-token extra.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken))
        return screen.requireView()
    }

    @Test
    fun aNewFacebookPlayerIsAskedForAReferralCode() {
        val screen = open(R.id.authMiningFragment)
        screen.requireView().findViewById<View>(R.id.connectFbBtn).performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        // Facebook's log-in activity answers with the granted token.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "facebook-new"))
        // The sign-in and its server round trip finish asynchronously, so the destination is
        // polled until it changes.
        waitFor { destination() == R.id.enterReferralFragment }
        // users.user must be non-null after a successful sign-in, and a Facebook sign-in leaves it
        // not anonymous.
        assertFalse(users.user!!.isUserAnonymous)
    }

    @Test
    fun aReturningGooglePlayerWithAPictureGoesHome() {
        // Creates the Google account and sets an avatar before the screen opens. The screen's
        // sign-in with the same token then finds a returning player with a picture.
        runBlocking { users.loginWithGoogle("google-back"); users.updateAvatar(3) }
        signInWithGoogle("google-back")
        waitFor { destination() == R.id.homeFragment }
    }

    @Test
    fun aSignInTheServerRefusesShowsTheScreensErrorAndStays() {
        // An empty ID token: the server refuses the sign-in.
        val view = signInWithGoogle("")
        // Waits for any toast, then checks that it is the failure text, that loadingView is hidden
        // again and that navigation stayed on the sign-in screen.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.authentication_to_server_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, view.findViewById<View>(R.id.loadingView).visibility)
        assertEquals(R.id.authMiningFragment, destination())
    }

    @Test
    fun anUnknownCodeIsRefusedAndTheInvitersCodeLinksToTheInviter() {
        // Two anonymous registrations: the first user is captured as the inviter, and the second
        // registration makes the later player the current user who enters the code.
        runBlocking { users.registerAnonymousUser() }
        val inviter = users.user!!
        runBlocking { users.registerAnonymousUser() }
        val screen = open(R.id.enterReferralFragment) as EnterReferralFragment
        val code = screen.requireView().findViewById<EditTextView>(R.id.code)
        // The cast lets the test read the LiveData's value; it throws if submitResult is not
        // backed by a MutableLiveData.
        val result = screen.vb.viewModel!!.submitResult() as MutableLiveData

        code.editText.setText("NOPE")
        screen.requireView().findViewById<View>(R.id.continueBtn).performClick()
        // value stays null until the submit's result arrives.
        waitFor { result.value != null }
        assertEquals(ApiResult.Status.ERROR, result.value!!.status)
        assertEquals("Invalid referral code", result.value!!.errorMessage)
        assertEquals(R.id.enterReferralFragment, destination())

        // A referral code is ARC followed by the player's id, so this is the inviter's code.
        code.editText.setText("ARC${inviter.id}")
        screen.requireView().findViewById<View>(R.id.continueBtn).performClick()
        waitFor { destination() == R.id.referralUserFragment }
        // The destination changes before the new fragment's view exists, so the test waits again
        // before reading it.
        waitFor { shown().view != null }
        assertEquals("@${inviter.nickname}", shown().requireView().findViewById<TextView>(R.id.username).text.toString())
        // Continue: a player without an approved identity check goes on to connect a wallet.
        shown().requireView().findViewById<View>(R.id.continueBtn).performClick()
        waitFor { destination() == R.id.walletFragment }
    }

    private fun destination() = AppLaunch.destination(activity)

    /**
     * The !! fails the test when no screen is shown.
     */
    private fun shown() = AppLaunch.screen(activity)!!
}
