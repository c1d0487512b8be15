/*
 * Logs a user in at the rule's server, launches the app, delivers an in-app message with an action
 * and taps the dialog's button, then checks where that led. Both tests wait on the main looper or
 * on AppLaunch.waitFor for dialogs and navigation to settle before asserting.
 */
package com.syvaza.arc8.android.app.ui.activity

import android.os.Looper
import android.view.View
import app.dialog.InAppMessageDialog
import app.dialog.ReferralRewardDialog
import app.items.PromoAction
import app.playscreen.PlayScreenInfoViewType
import app.repository.UserRepository
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.InAppMessage
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Firebase in-app message reaches the running app as its dialog; its button does the message's action. */
@RunWith(RobolectricTestRunner::class)
class InAppMessageTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server

    @After
    fun tearDown() {
        // Clears the clicks recorded on the instance getInstance returns, so one test's click does
        // not show up in the next test's assertion.
        FirebaseInAppMessaging.getInstance().clickedCampaigns.clear()
    }

    @Test
    fun theMessagesButtonReportsTheClickAndOpensTheProfile() {
        // Logging in before launch makes the app start in its signed-in state.
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("player-one") }
        val activity = AppLaunch.start()

        FirebaseInAppMessaging.getInstance().deliver(InAppMessage("spring", "", mapOf("button_copy" to "See", "action" to "open_profile")))
        // Runs the posted work that shows the message's dialog.
        shadowOf(Looper.getMainLooper()).idle()
        // first throws if no InAppMessageDialog was added.
        val dialog = activity.supportFragmentManager.fragments.first { it is InAppMessageDialog } as InAppMessageDialog
        dialog.requireView().findViewById<View>(R.id.buttonView).performClick()

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) // the dialog's exit animation
        assertEquals(R.id.profileFragment, AppLaunch.destination(activity))
        // The click is reported under the message's campaign name, exactly once.
        assertEquals(listOf("spring"), FirebaseInAppMessaging.getInstance().clickedCampaigns)
    }

    @Test
    fun theReferralActionShowsTheReferralReward() {
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("player-one") }
        val activity = AppLaunch.start()
        // the play tab's invite promo loads the referral tier from the server and shows its reward once
        val play = activity.homeFragment!!.getPlayFragment()
        play.onAction(PlayScreenInfoViewType(PromoAction(PromoAction.PromoType.INVITE_FRIENDS, play), 84))
        AppLaunch.waitFor { activity.supportFragmentManager.fragments.any { it is ReferralRewardDialog } }
        // The invite promo's own reward dialog has to go first; waiting for it to disappear
        // ensures the dialog found at the end comes from the message's action, not from the promo.
        activity.dismissOverlay()
        AppLaunch.waitFor(step = java.time.Duration.ofMillis(100)) { activity.supportFragmentManager.fragments.none { it is ReferralRewardDialog } }

        FirebaseInAppMessaging.getInstance().deliver(InAppMessage("invite", "", mapOf("button_copy" to "Invite", "action" to "open_referral")))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.first { it is InAppMessageDialog } as InAppMessageDialog
        dialog.requireView().findViewById<View>(R.id.buttonView).performClick()

        // Only the open_referral action can bring the reward dialog back at this point.
        AppLaunch.waitFor(step = java.time.Duration.ofMillis(100)) { activity.supportFragmentManager.fragments.any { it is ReferralRewardDialog } }
    }
}
