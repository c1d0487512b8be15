/*
 * Tests the mediation adapters through the XMediatorAds facade, using the ad server from
 * AdStandIns. The rewarded test gives one placement a three-instance waterfall in which only the
 * third network's instance is filled. It loads the placement, checks every instance's outcome in
 * order, then shows the ad and checks the reward and the impression's network. The banner test
 * puts a banner in HeliumBannerCache under the id the adapter receives, and checks that the
 * adapter exposes that same banner when it reports loaded. The companion defines each network by
 * the adapter class name the server configures.
 */
package com.drabenex.xmediator.mediation

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.chartboost.heliumsdk.ad.HeliumBannerAd
import com.drabenex.xmediator.core.api.entities.InstanceError
import com.drabenex.xmediator.core.api.entities.InstanceResult
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.mediation.helium.adapter.HeliumBannerAdapter
import com.drabenex.xmediator.mediation.helium.adapter.HeliumBannerCache
import com.drabenex.xmediator.mediation.helium.entities.BannerParams
import com.drabenex.xmediator.mediation.helium.entities.Consent
import com.weldedor.android.xmediator.core.api.XMediatorAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AdServerStandIn
import standin.AdStandIns
import standin.AdStandIns.waitUntil

/**
 * The adapters of the networks the app's ad server configures by class name, through the facade:
 * a waterfall whose first networks have no ad falls through to the next, which loads and shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkAdaptersTest {

    @Test
    fun aRewardedWaterfallFallsThroughToTheNetworkThatFillsAndEarnsItsReward() {
        // Only IRONSOURCE's "rewarded-instance" is filled; the other two instances ask for ids the
        // server is not told to fill.
        val server = AdStandIns.server.fill(IRONSOURCE.id, "rewarded-instance")
        val placementId = "ironsource-rewarded"
        server.setWaterfall(
            placementId,
            listOf(
                AdServerStandIn.Instance("vungle-empty", VUNGLE, 40f, mapOf("placement_id" to "no-fill")),
                AdServerStandIn.Instance("mintegral-empty", MINTEGRAL, 30f, mapOf("placement_id" to "p1", "unit_id" to "no-fill")),
                AdServerStandIn.Instance("ironsource-rewarded", IRONSOURCE, 20f, mapOf("instance_id" to "rewarded-instance")),
            ),
        )
        val run = AdStandIns.RewardedRun()
        XMediatorAds.rewarded.load(placementId)
        waitUntil { run.loaded != null }
        // All three instances are reported in waterfall order, so the load went on past each
        // instance that had no ad.
        assertEquals(listOf("vungle-empty", "mintegral-empty", "ironsource-rewarded"), run.loaded!!.instances.map { it.information.id })
        // The first two instances fail with different error names, one per adapter, and both are
        // LoadFailed errors.
        assertEquals(
            listOf("NO_SERVE", "NO_FILL"),
            run.loaded!!.instances.take(2).map { ((it as InstanceResult.Failure).error as InstanceError.LoadFailed).errorName },
        )
        assertEquals("ironsource-rewarded", run.loaded!!.successResultOrNull()!!.information.id)
        assertTrue(XMediatorAds.rewarded.isReady(placementId))

        XMediatorAds.rewarded.show(placementId, run.activity)
        waitUntil { run.dismissed }
        assertTrue(run.rewarded)
        assertEquals(IRONSOURCE.name, run.impression!!.networkName)
    }

    /** A won Helium banner is the adapter's view by the time the adapter reports it loaded. */
    @Test
    fun aHeliumBannerIsTheAdaptersViewWhenItReportsLoaded() {
        val banner = HeliumBannerAd(ApplicationProvider.getApplicationContext(), "helium-banner", HeliumBannerAd.HeliumBannerSize.STANDARD, null)
        // as the bidder adapter leaves the banner it won
        HeliumBannerCache.put("helium-banner", HeliumBannerCache.BannerCached(banner, 1.0, emptyMap(), null))
        val adapter = HeliumBannerAdapter(BannerParams(banner, "helium-banner", Consent.createFrom(emptyMap())))
        var viewWhenLoaded: View? = null
        adapter.loadListener = object : LoadableListener {
            // A load failure fails the test with the adapter's error text, instead of leaving
            // viewWhenLoaded null.
            override fun onFailedToLoad(adapterLoadError: AdapterLoadError) = throw AssertionError(adapterLoadError.toString())
            override fun onLoaded(creativeId: String?) { viewWhenLoaded = adapter.view }
        }
        // No wait follows load(), so the assertion holds only if onLoaded ran before load()
        // returned.
        adapter.load()
        assertSame(banner, viewWhenLoaded)
    }

    private companion object {
        /**
         * Each network gives its id, display name and adapter class name, plus the app-level
         * parameters that adapter reads.
         */
        val IRONSOURCE = AdServerStandIn.Network(
            id = "ironsource",
            name = "IronSource",
            classname = "com.drabenex.xmediator.mediation.ironsource.XMediatorIronSourceMediationNetwork",
            params = mapOf("app_key" to "stand-in-app-key"),
        )
        val MINTEGRAL = AdServerStandIn.Network(
            id = "mintegral",
            name = "Mintegral",
            classname = "com.drabenex.xmediator.mediation.mintegral.XMediatorMintegralMediationNetwork",
            params = mapOf("app_id" to "stand-in-app-id", "app_key" to "stand-in-app-key"),
        )
        val VUNGLE = AdServerStandIn.Network(
            id = "vungle",
            name = "Vungle",
            classname = "com.drabenex.xmediator.mediation.vungle.XMediatorVungleMediationNetwork",
            params = mapOf("app_id" to "stand-in-app-id"),
        )
    }
}
