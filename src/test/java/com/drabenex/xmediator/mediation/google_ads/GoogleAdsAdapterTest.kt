package com.drabenex.xmediator.mediation.google_ads

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.weldedor.android.xmediator.core.api.RewardedAds
import com.weldedor.android.xmediator.core.api.XMediatorAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        AdStandIns.server.fill("google_ads", "ca-app-pub-1/rewarded")
            .setWaterfall(placementId, listOf(AdServerStandIn.Instance("admob-rewarded", GOOGLE_ADS, 20f, mapOf("adunit_id" to "ca-app-pub-1/rewarded"))))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var initResult: InitResult? = null
        XMediatorAds.startWith(activity, AdStandIns.APP_KEY, InitSettings()) { initResult = it }
        waitUntil { initResult != null }

        var loaded: LoadResult? = null
        var impression: ImpressionData? = null
        var rewarded = false
        var dismissed = false
        XMediatorAds.rewarded.addListener(object : RewardedAds.Listener {
            override fun onLoaded(placementId: String, loadResult: LoadResult) {
                loaded = loadResult
            }

            override fun onImpression(placementId: String, impressionData: ImpressionData) {
                impression = impressionData
            }

            override fun onEarnedReward(placementId: String) {
                rewarded = true
            }

            override fun onDismissed(placementId: String) {
                dismissed = true
            }
        })
        XMediatorAds.rewarded.load(placementId)
        waitUntil { loaded != null }
        assertEquals("admob-rewarded", loaded!!.successResultOrNull()!!.information.id)
        assertTrue(XMediatorAds.rewarded.isReady(placementId))

        XMediatorAds.rewarded.show(placementId, activity)
        waitUntil { dismissed }
        assertTrue(rewarded)
        assertEquals(GOOGLE_ADS.name, impression!!.networkName)
    }

    private companion object {
        val GOOGLE_ADS = AdServerStandIn.Network(
            id = "google_ads",
            name = "GoogleAds",
            classname = "com.drabenex.xmediator.mediation.google_ads.XMediatorGoogleAdsMediationNetwork",
            params = emptyMap(),
        )
    }
}
