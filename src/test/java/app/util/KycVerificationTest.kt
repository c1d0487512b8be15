/*
 * Drives the identity check from the app's withdraw dialog through every screen of the
 * verification SDK, then checks that the user's KYC status ends as PENDING. Started activities are
 * not launched by Robolectric, so open() collects started intents from the shadow application,
 * picks the one for the expected screen, and builds that activity by hand. click() and waitFor()
 * drain the main looper around each step. The vendor server runs with selfie turned off, and the
 * camera is given a subject before the capture step.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.dialog.VerifyIdentityToWithdrawDialog
import app.repository.UserRepository
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.model.user.User
import com.velvefen.passbase_sdk.PBInitProvider
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.ui.animation_screen.AnimationScreen
import com.velvefen.passbase_sdk.ui.consent_screen.ConsentScreen
import com.velvefen.passbase_sdk.ui.country.CountryScreen
import com.velvefen.passbase_sdk.ui.email_screen.EmailScreen
import com.velvefen.passbase_sdk.ui.finish.FinishScreen
import com.velvefen.passbase_sdk.ui.identity_document_check.IdentityDocumentScreen
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.CameraDevice
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualActivity
import com.velvefen.passbase_sdk.ui.start_screen.StartScreen
import com.velvefen.passbase_sdk.ui.uploading.UploadingScreen
import com.velvefen.server.VerificationServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Verify identity from the running app: the wallet's verify-identity dialog asks the activity
 * (MainActivityTabBar.openSecondaryScreen, as verifyIdentityForTopUp/ForBuyTokens do) to open the
 * check; the app gets the user's encrypted metadata from the game server (stand-in), the
 * verification SDK's flow opens at its start screen and runs against the vendor's stand-in, and the
 * status it ends with becomes the user's KYC status.
 */
@RunWith(RobolectricTestRunner::class)
class KycVerificationTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Started intents seen but not yet opened. open() drains the shadow application's queue into
     * this list, so intents for other screens are kept while it looks for one.
     */
    private val started = mutableListOf<Intent>()
    @get:Rule val serverRule = ServerRule()
    private val gameServer get() = serverRule.server
    private lateinit var vendor: VerificationServer

    @Before
    fun setUp() {
        // Robolectric creates no manifest providers on its own; a device runs this one at start
        Robolectric.setupContentProvider(PBInitProvider::class.java)
        // Each test starts its own vendor server; its url becomes the SDK's server url, and
        // tearDown stops it.
        vendor = VerificationServer(0, VerificationServer.defaultSettings().put("selfie", false)).start()
        PassbaseSdk.settings().serverUrl = vendor.url
        // Camera permission is granted up front, so the flow finds it already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        // The camera subject is shared through CameraDevice and set during the test; clearing it
        // keeps it from reaching the next test.
        CameraDevice.subject = null
        vendor.stop()
    }

    @Test
    fun verifyingFromTheAppsDialogSetsTheUsersStatus() {
        val users = get<UserRepository>(UserRepository::class.java)
        // Signs in before launch, so the app has a user whose encrypted metadata it can ask the
        // game server for.
        runBlocking { users.loginWithGoogle("player-one") }
        val activity = AppLaunch.start()
        activity.showDialog(VerifyIdentityToWithdrawDialog.createInstance())
        val dialog = waitFor("the dialog") {
            activity.supportFragmentManager.fragments.firstOrNull { it is VerifyIdentityToWithdrawDialog && it.view != null }
        }
        dialog.requireView().findViewById<View>(com.syvaza.arc8.android.app.R.id.verifyIdentityBtn).performClick()

        // The first screen takes no input; it is only opened and set up before the start screen is
        // awaited.
        open(AnimationScreen::class.java)
        click(open(StartScreen::class.java), R.id.passbase_start_screen_action)
        val consent = open(ConsentScreen::class.java)
        // The consent screen takes two clicks in this order: its check, then its action.
        click(consent, R.id.passbase_prepare_verification_check)
        click(consent, R.id.passbase_prepare_verification_action)
        val country = open(CountryScreen::class.java)
        // Country rows appear only after the screen is set up, so the matching row is awaited
        // before it is clicked.
        waitFor("the country list") { germany(country) }.performClick()
        click(country, R.id.passbase_choose_country_action)
        val email = open(EmailScreen::class.java)
        email.findViewById<EditText>(R.id.passbase_enter_email_email).setText("player@example.com")
        click(email, R.id.passbase_enter_email_action)
        click(open(IdentityDocumentScreen::class.java), R.id.passbase_select_document_action)
        // Set before the capture screen is built, so that screen has a subject from its first
        // frame; the three values are passed as given.
        CameraDevice.subject = CameraDevice.Subject(0.5f, 0.6f, 0.3f)
        click(open(MicroblinkManualActivity::class.java), R.id.passbase_microblink_manual_action)
        click(open(UploadingScreen::class.java), R.id.passbase_securely_data_transfer_action)
        click(open(FinishScreen::class.java), R.id.passbase_congrats_done_action)

        // Waits until the repository's user carries any status at all.
        waitFor("the user's status") { users.user?.kycVerificationStatus }
        // The raw status is copied onto a default user, so that getVerificationStatus maps it to
        // the enum compared below.
        val user = User.createDefault()
        user.kycVerificationStatus = users.user?.kycVerificationStatus
        assertEquals(User.VerificationStatus.PENDING, user.getVerificationStatus())
    }

    private fun germany(country: Activity): View? {
        val list = country.findViewById<ViewGroup>(R.id.passbase_choose_country_parent_list)
        // Only rows already attached to the list are searched. The result is null until the list
        // is filled, and waitFor retries it.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.passbase_country_item_text)?.text == "Germany" }
    }

    /**
     * Idling before the click lets the screen finish its setup. Idling after the click lets its
     * work run before the next open() looks for an intent.
     */
    private fun click(activity: Activity, id: Int) {
        idle()
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun <T : Activity> open(type: Class<T>): T {
        val intent = waitFor(type.simpleName) {
            // Moves every intent started since the last look into the list; an intent for another
            // screen stays there for a later open().
            while (true) started.add(shadowOf(app).nextStartedActivity ?: break)
            started.firstOrNull { it.component?.className == type.name }?.also { started.remove(it) }
        }
        // The intent is passed on, so the built activity sees the extras that the previous screen
        // put in it.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Advances the main looper's clock by 100 ms, running every task due within that span, delayed
     * ones included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun <T> waitFor(what: String, get: () -> T?): T {
        // 600 tries, each with a 100 ms idle and a 5 ms sleep: about 3 s of real sleep and 60 s of
        // looper time before it fails with the name of what it waited for.
        repeat(600) {
            get()?.let { return it }
            idle()
            Thread.sleep(5)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
