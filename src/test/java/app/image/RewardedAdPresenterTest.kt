/*
 * Checks that a rewarded placement whose waterfall networks all return no fill stays unready, and
 * that showing it anyway reaches the app's listener as a logged show failure. Setup starts Koin
 * with the drawable module, reads AdStandIns.server, and builds the presenter over a plain
 * activity. The test then loads through the ad SDK directly and waits on the ad server's event
 * list rather than on a callback.
 */
package app.image

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.repository.UserRepository
import com.syvaza.arc8.android.app.ServerRule
import com.weldedor.android.xmediator.core.api.XMediatorAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import repository.DrawableSource
import standin.AdServerStandIn
import standin.AdStandIns
import standin.AdStandIns.waitUntil

/**
 * The rewarded ad the app's dialogs ask MainActivityTabBar's offerController for: the presenter
 * starts the ad SDK, which loads the ad through the waterfall of the ad server stand-in from the
 * network stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardedAdPresenterTest {
    @get:Rule val serverRule = ServerRule()
    private val gameServer get() = serverRule.server
    private lateinit var activity: Activity
    private lateinit var presenter: AdHandler

    @Before
    fun setUp() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(DrawableSource.module)
        }
        AdStandIns.server
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As MainActivityTabBar builds its offerController.
        presenter = RewardedAdPresenter.getInstance(null, activity, get(UserRepository::class.java))
    }

    @Test
    fun aWaterfallWhereEveryNetworkFailsReportsTheFailureToTheAppsListener() {
        // This placement is separate from the app's own placement, which the presenter loads, so
        // the waterfall set here leaves that one alone.
        val placementId = "every-network-fails"
        AdStandIns.server.setWaterfall(
            placementId,
            listOf(
                AdServerStandIn.Instance("unity-empty", UNITY, 20f, mapOf("placement_id" to "no-fill")),
                AdServerStandIn.Instance("applovin-empty", AdServerStandIn.APPLOVIN, 10f, mapOf("zone_id" to "no-fill")),
            ),
        )
        // Clears earlier log lines so that the failure search below sees only lines written after
        // this point.
        ShadowLog.clear()
        // The count is taken before the load because the event list keeps events from earlier
        // requests; the wait below ends once the count grows past this number.
        val requestsBefore = AdStandIns.server.notifiedEvents.count { it == "unmatched_request" }
        XMediatorAds.rewarded.load(placementId)
        waitUntil { AdStandIns.server.notifiedEvents.count { it == "unmatched_request" } > requestsBefore }

        // With every network unfilled, the placement is not ready, so the show below has nothing
        // to play.
        assertFalse(XMediatorAds.rewarded.isReady(placementId))
        XMediatorAds.rewarded.show(placementId, activity)
        // The app's own placement, which the presenter loads, logs to the same tag too.
        val failures = { ShadowLog.getLogsForTag("Presenter").filter { it.msg.startsWith("Rewarded failed to show") } }
        waitUntil { failures().isNotEmpty() }
        // The last matching line is the one for this placement; its reason says the ad is still
        // loading, not that no network filled it.
        assertEquals("Rewarded failed to show, $placementId: Is loading.", failures().last().msg)
    }

    private companion object {
        /**
         * A network entry defined in the test, naming a mediation adapter class and its game
         * parameter, used for the first waterfall instance beside the server's own network for the
         * second.
         */
        val UNITY = AdServerStandIn.Network(
            id = "unity",
            name = "Unity",
            classname = "com.drabenex.xmediator.mediation.unity.XMediatorUnityMediationNetwork",
            params = mapOf("game_id" to "stand-in-game"),
        )
    }
}
