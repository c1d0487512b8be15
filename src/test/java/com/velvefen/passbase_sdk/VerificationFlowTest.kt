/*
 * Runs the verification SDK's screens under Robolectric against a VerificationServer started for
 * each test, whose URL is written into PassbaseSdk's settings. Started activities do not run here
 * on their own. Each launch lands in Robolectric's queue, drain moves those intents into started,
 * and open waits for the next intent of a given class and builds that activity from it. A test
 * therefore walks the flow one screen at a time, in the order the SDK starts them. click and
 * waitFor advance the main looper so posted and delayed work runs. CameraDevice.subject sets what
 * the camera sees and is cleared after each test.
 */
package com.velvefen.passbase_sdk

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.PointF
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceLandmark
import com.syvaza.arc8.android.app.model.user.User
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.core.VerificationCallback
import com.velvefen.passbase_sdk.model.VerificationResult
import com.velvefen.passbase_sdk.models.ChallengeParameters
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.animation_screen.AnimationScreen
import com.velvefen.passbase_sdk.ui.close_confirmation.CloseConfirmationScreen
import com.velvefen.passbase_sdk.ui.consent_screen.ConsentScreen
import com.velvefen.passbase_sdk.ui.country.CountryScreen
import com.velvefen.passbase_sdk.ui.email_screen.EmailScreen
import com.velvefen.passbase_sdk.ui.error.ErrorScreen
import com.velvefen.passbase_sdk.ui.finish.FinishScreen
import com.velvefen.passbase_sdk.ui.identity_document_check.IdentityDocumentScreen
import com.velvefen.passbase_sdk.ui.liveness_check.LivenessScreen
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualActivity
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.CameraDevice
import com.velvefen.passbase_sdk.ui.liveness_manual.face_detect.FaceDetectView
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualActivity
import com.velvefen.passbase_sdk.ui.start_screen.StartScreen
import com.velvefen.passbase_sdk.ui.uploading.UploadingScreen
import com.velvefen.server.VerificationServer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Locale

/**
 * The plain Application replaces any application class from the manifest, so only the SDK's own
 * set-up runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerificationFlowTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Intents the SDK has started but no test has opened yet, in start order; open removes each
     * one it uses.
     */
    private val started = mutableListOf<Intent>()
    private lateinit var server: VerificationServer

    @Before
    fun setUp() {
        // Robolectric creates no manifest providers on its own; a device runs this one at start
        Robolectric.setupContentProvider(PBInitProvider::class.java)
        server = VerificationServer(0).start()
        // Points the SDK at the local server before any screen makes a request.
        PassbaseSdk.settings().serverUrl = server.url
        // Granting the camera permission up front keeps camera screens from stopping to ask.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        server.stop()
        // Cleared so a subject set in one test does not carry into the next.
        CameraDevice.subject = null
    }

    @Test
    fun verificationRunsFromStartToTheHostsNewStatus() {
        var result: VerificationResult? = null
        // A bare Activity acts as the host that starts the verification and receives the callback.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PassbaseSdk.startVerification(host, null, "encrypted-metadata", object : VerificationCallback {
            override fun onFinish(finished: VerificationResult) {
                result = finished
            }

            // Any cancel during this flow fails the test.
            override fun onCancel(message: String?) = throw AssertionError("cancelled: $message")
        })

        // Each screen is built from its own launch intent, in flow order; the animation screen is
        // opened and not otherwise used.
        open(AnimationScreen::class.java)
        click(open(StartScreen::class.java), R.id.passbase_start_screen_action)

        val consent = open(ConsentScreen::class.java)
        click(consent, R.id.passbase_prepare_verification_check)
        click(consent, R.id.passbase_prepare_verification_action)

        val country = open(CountryScreen::class.java)
        // Country rows load asynchronously, so the row named Germany is polled for.
        val germany = waitFor("the country list") { rowNamed(country, "Germany") }
        germany.performClick()
        click(country, R.id.passbase_choose_country_action)

        val email = open(EmailScreen::class.java)
        email.findViewById<EditText>(R.id.passbase_enter_email_email).setText("player@example.com")
        click(email, R.id.passbase_enter_email_action)

        click(open(IdentityDocumentScreen::class.java), R.id.passbase_select_document_action)
        // Set before the document screen is built, so its camera sees a subject from the start.
        CameraDevice.subject = CameraDevice.Subject(0.5f, 0.6f, 0.3f)
        click(open(MicroblinkManualActivity::class.java), R.id.passbase_microblink_manual_action)

        click(open(LivenessScreen::class.java), R.id.passbase_take_selfie_video_action)
        // the user's face, where the challenge's circle asks for it
        CameraDevice.subject = CameraDevice.Subject(0.5f, 0.623f, 0.219f)
        open(LivenessManualActivity::class.java)

        click(open(UploadingScreen::class.java), R.id.passbase_securely_data_transfer_action)
        click(open(FinishScreen::class.java), R.id.passbase_congrats_done_action)

        // The callback arrives after the finish screen's done action, so result is polled until it
        // is set.
        val finished = waitFor("the result") { result }
        // The server keeps each upload under its session key, and getValue throws if this session
        // uploaded nothing.
        val upload = server.uploads.getValue(finished.sessionKey!!)
        assertEquals("player@example.com", upload.getString("email"))
        // Germany was picked, so the upload carries the code de.
        assertEquals("de", upload.getString("country"))
        assertEquals("PASSPORT", upload.getJSONArray("documents").getJSONObject(0).getString("type"))
        assertTrue(upload.getJSONArray("selfie").length() > 0)
        // Feeding the returned status into a default User checks that the app reads it as PENDING.
        val user = User.createDefault()
        user.kycVerificationStatus = finished.status
        assertEquals(User.VerificationStatus.PENDING, user.getVerificationStatus())
    }

    @Test
    fun closingTheFlowCancelsTheVerification() {
        var cancelled = false
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PassbaseSdk.startVerification(host, null, null, object : VerificationCallback {
            override fun onFinish(finished: VerificationResult) = throw AssertionError("finished")

            override fun onCancel(message: String?) {
                cancelled = true
            }
        })
        open(AnimationScreen::class.java)
        // Closing from the start screen leads to a confirmation screen, and confirming there must
        // call onCancel. The click's idle runs any posted work before the flag is checked.
        click(open(StartScreen::class.java), R.id.passbase_toolbar_close_button)
        click(open(CloseConfirmationScreen::class.java), R.id.passbase_close_confirmation_action)

        assertTrue(cancelled)
    }

    @Test
    fun anInvalidEmailIsRefused() {
        // Built directly, without a host, so no launch intent is needed.
        val screen = Robolectric.buildActivity(EmailScreen::class.java).setup().get()
        screen.findViewById<EditText>(R.id.passbase_enter_email_email).setText("player@")
        click(screen, R.id.passbase_enter_email_action)

        // Collects any started activity; none may have been started for the rejected address
        // player@.
        drain()
        assertTrue(started.isEmpty())
        assertNull(PassbaseSdk.session().email())
        assertFalse(screen.findViewById<ActionButton>(R.id.passbase_enter_email_action).isEnabled)
    }

    @Test
    fun aLogoAddressThatIsNoWebAddressLeavesTheLogoOut() {
        // logo.png has no scheme, so the toolbar logo must stay hidden.
        PassbaseSdk.settings().update(VerificationServer.defaultSettings().put("logoUrl", "logo.png"))
        val screen = Robolectric.buildActivity(EmailScreen::class.java).setup().get()

        idle()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.passbase_toolbar_logo).visibility)
    }

    @Test
    fun anUploadAnsweredWithAWebPageShowsTheError() {
        // This server answers once with a 502 HTML page and replaces the SDK's server URL, so the
        // upload gets a non-JSON error body.
        val gateway = MockWebServer()
        gateway.enqueue(MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>"))
        PassbaseSdk.settings().serverUrl = gateway.url("/").toString()
        val screen = Robolectric.buildActivity(UploadingScreen::class.java).setup().get()

        click(screen, R.id.passbase_securely_data_transfer_action)
        val error = open(ErrorScreen::class.java)
        // Shut down only once the error screen has opened, after the single queued response was
        // used.
        gateway.shutdown()
        // The message carries the HTTP status, not the page body.
        assertEquals("upload failed (502)", error.findViewById<TextView>(R.id.passbase_something_wrong_text2).text.toString())
    }

    @Test
    fun tappingTheConsentTextRecordsTheConsent() {
        val consent = Robolectric.buildActivity(ConsentScreen::class.java).setup().get()

        // Tapping the text beside the check box, not the box itself, must record consent.
        click(consent, R.id.passbase_prepare_verification_check_text)
        assertNotNull(PassbaseSdk.session().consentRecord())
    }

    @Test
    fun theCountryListsHeaderHoldsOnlyThePreferredCountries() {
        // "ja" goes first among the preferred codes, but no country has it
        PassbaseSdk.setLanguage("ja")
        val rows = countryRows(Robolectric.buildActivity(CountryScreen::class.java).setup().get())

        // The first five rows are the preferred countries and the sixth, null, marks the header's
        // end; ja adds no row.
        assertEquals(listOf("Germany", "United Kingdom", "United States", "France", "Spain", null), rows.take(6))
    }

    @Test
    fun searchingTheCountriesShowsEachOnce() {
        val screen = Robolectric.buildActivity(CountryScreen::class.java).setup().get()
        // This first call only waits for the list to load before searching.
        countryRows(screen)
        click(screen, R.id.passbase_choose_country_selector_parent)
        // The query goes into the field with id passbase_select_document_type.
        screen.findViewById<EditText>(R.id.passbase_select_document_type).setText("Spain")

        // Spain also heads the list as a preferred country, yet the search shows it once.
        assertEquals(listOf("Spain"), countryRows(screen))
    }

    @Test
    fun theCountryListLeavesTheHostsLocale() {
        val hosts = Locale.getDefault()
        PassbaseSdk.setLanguage("de")
        countryRows(Robolectric.buildActivity(CountryScreen::class.java).setup().get())

        // Setting the SDK's language to de must leave the host's default Locale unchanged.
        assertEquals(hosts, Locale.getDefault())
    }

    /** The selfie video screen, recreated on a rotation, runs its challenges on its new views and passes. */
    @Test
    fun theLivenessScreenRecreatedOnARotationStillPasses() {
        PassbaseSdk.settings().update(VerificationServer.defaultSettings())
        CameraDevice.subject = CameraDevice.Subject(0.5f, 0.623f, 0.219f)
        // recreate() destroys and rebuilds the activity as a rotation does, so the challenges must
        // run on the new instance's views.
        val screen = Robolectric.buildActivity(LivenessManualActivity::class.java).setup().recreate().get()

        // The screen finishing itself ends the wait, and RESULT_OK then marks a pass.
        waitFor("the challenges to pass") { screen.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** The document screen, recreated on a rotation, still takes the picture and moves on. */
    @Test
    fun theDocumentScreenRecreatedOnARotationStillCaptures() {
        PassbaseSdk.settings().update(VerificationServer.defaultSettings())
        CameraDevice.subject = CameraDevice.Subject(0.5f, 0.6f, 0.3f)
        // Passes the first document type's id and the choose-document flag as extras the screen
        // reads when it starts.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MicroblinkManualActivity::class.java)
            .putExtra("KEY_DOC_ID", PassbaseSdk.documentTypes().first().id)
            .putExtra("INTENT_KEY_USER_CHOOSE_DOCUMENT", true)
        val screen = Robolectric.buildActivity(MicroblinkManualActivity::class.java, intent).setup().recreate().get()

        click(screen, R.id.passbase_microblink_manual_action)
        // The capture click must finish the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFaceFoundWithoutItsEyesCountsAsNoFace() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FaceDetectView(activity, Robolectric.buildAttributeSet().build())
        // Laid out at 480×640 so the face coordinates below fall inside the view.
        view.layout(0, 0, 480, 640)
        // One challenge with id c, made current by that id.
        view.setChallenge(ChallengeParameters(JSONArray("""[{"id":"c","distance":"FAR","x":0.5,"y":0.5}]""")), "c")
        view.startDetection()
        // The face's box holds only a nose landmark and no eyes, so the view must report that no
        // face is detected.
        val nose = FaceLandmark(FaceLandmark.NOSE_BASE, PointF(240f, 340f))
        view.setRuntimeData(listOf(Face(Rect(140, 220, 340, 460), listOf(nose))))

        assertEquals("No face detected", view.findViewById<TextView>(R.id.hint_bottom_text).text.toString())
    }

    private fun click(activity: Activity, id: Int) {
        // Idles before the click so pending layout and posted work have run, and after it so the
        // click's own posted work runs.
        idle()
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun rowNamed(activity: Activity, name: String): View? {
        // Null until a laid-out row's text equals name.
        val list = activity.findViewById<ViewGroup>(R.id.passbase_choose_country_parent_list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.passbase_country_item_text)?.text == name }
    }

    /** The country list's rows by name, the header's end as null, once the list shows. */
    private fun countryRows(activity: Activity): List<String?> = waitFor("the country list") {
        // takeIf gives null while the list is empty, so waitFor tries again; rows without the text
        // view, such as the header's end, map to null.
        val list = activity.findViewById<ViewGroup>(R.id.passbase_choose_country_parent_list)
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.passbase_country_item_text)?.text?.toString() }
            .takeIf { it.isNotEmpty() }
    }

    private fun <T : Activity> open(type: Class<T>): T {
        // Each attempt drains newly started intents and takes the first whose component class
        // matches type. Removing it means a later open of the same class needs a new launch.
        val intent = waitFor(type.simpleName) {
            drain()
            started.firstOrNull { it.component?.className == type.name }?.also { started.remove(it) }
        }
        // Built from the launch intent so the activity receives the flow's extras.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun drain() {
        // nextStartedActivity gives null once Robolectric's queue is empty, which ends the loop.
        while (true) started.add(shadowOf(app).nextStartedActivity ?: return)
    }

    /**
     * Advances the main looper's clock by 100 ms, running tasks due within that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun <T> waitFor(what: String, get: () -> T?): T {
        // Up to 600 attempts, each advancing the looper 100 ms and sleeping 5 ms. That gives about
        // 60 s of looper time and at least 3 s of real time before failing.
        repeat(600) {
            get()?.let { return it }
            idle()
            Thread.sleep(5)
        }
        // what names the awaited thing in the failure message.
        throw AssertionError("timed out waiting for $what")
    }
}
