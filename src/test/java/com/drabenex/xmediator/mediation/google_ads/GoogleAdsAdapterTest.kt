/*
 * Tests one rewarded placement whose waterfall holds a single GOOGLE_ADS instance, through the
 * XMediatorAds facade with the ad server from AdStandIns. The load must succeed on that instance
 * and leave the placement ready. Showing it must end in a dismissal, an earned reward and an
 * impression credited to the network's name.
 */
package com.drabenex.xmediator.mediation.google_ads

import android.app.Application
import com.weldedor.android.xmediator.core.api.XMediatorAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AdServerStandIn
import standin.AdStandIns
import standin.AdStandIns.waitUntil

/**
 * The Google Ads (AdMob) network the ad server configures by class name: its rewarded ad unit
 * fills, shows and earns its reward through the facade.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleAdsAdapterTest {

    @Test
    fun aWaterfallWhoseAdMobInstanceFillsShowsARewardedAdAndEarnsItsReward() {
        val placementId = "admob-rewarded"
        // The server is told to fill for "google_ads" and the same ad unit string that the
        // instance carries as its adunit_id.
        AdStandIns.server.fill("google_ads", "ca-app-pub-1/rewarded")
            .setWaterfall(placementId, listOf(AdServerStandIn.Instance("admob-rewarded", GOOGLE_ADS, 20f, mapOf("adunit_id" to "ca-app-pub-1/rewarded"))))
        val run = AdStandIns.RewardedRun()
        XMediatorAds.rewarded.load(placementId)
        waitUntil { run.loaded != null }
        assertEquals("admob-rewarded", run.loaded!!.successResultOrNull()!!.information.id)
        assertTrue(XMediatorAds.rewarded.isReady(placementId))

        XMediatorAds.rewarded.show(placementId, run.activity)
        waitUntil { run.dismissed }
        assertTrue(run.rewarded)
        assertEquals(GOOGLE_ADS.name, run.impression!!.networkName)
    }

    private companion object {
        /**
         * Empty params: this network gets no app-level values, only the per-instance ad unit.
         */
        val GOOGLE_ADS = AdServerStandIn.Network(
            id = "google_ads",
            name = "GoogleAds",
            classname = "com.drabenex.xmediator.mediation.google_ads.XMediatorGoogleAdsMediationNetwork",
            params = emptyMap(),
        )
    }
}
