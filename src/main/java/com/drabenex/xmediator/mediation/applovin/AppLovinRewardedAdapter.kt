/*
 * Adapts AppLovin incentivized interstitials to the mediation RewardedAdapter contract. onLoad
 * first claims the zone id in a PreloadedAds registry that every instance shares through the
 * companion object. Only when that claim succeeds does it create and preload an interstitial,
 * whose LoadListener reports back through loadListener. onShowed hands the SDK one RewardHandler
 * and one PresentListener, and the PresentListener turns their state into showListener and
 * rewardListener calls once the ad is hidden. onDestroy releases the claim, so load must come
 * before show, and destroy ends the cycle.
 */
package com.drabenex.xmediator.mediation.applovin

import android.app.Activity
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinSdk
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.applovin.utils.PreloadedAds
import com.drabenex.xmediator.mediation.applovin.utils.appLovin
import java.lang.ref.WeakReference

@Suppress("unused")
class AppLovinRewardedAdapter(
    private val appLovinSdk: AppLovinSdk,
    private val loadParams: AppLovinLoadParams
) : RewardedAdapter() {

    private var incentivizedInterstitial: AppLovinIncentivizedInterstitial? = null
    /**
     * True only when this instance won the zone claim in onLoad; onDestroy relies on it to release
     * only its own claim and never one held by another adapter.
     */
    private var zoneInUse = false

    @Suppress("SENSELESS_COMPARISON")
    private fun preloadInterstitial() {
        // An empty zone id uses the create overload that takes only the SDK; any other value binds
        // the interstitial to that zone.
        incentivizedInterstitial = if (loadParams.zoneId == "") {
            AppLovinIncentivizedInterstitial.create(appLovinSdk)
        } else {
            AppLovinIncentivizedInterstitial.create(loadParams.zoneId, appLovinSdk)
        }

        incentivizedInterstitial?.preload(LoadListener())
    }

    inner class LoadListener : AppLovinAdLoadListener {
        override fun adReceived(appLovinAd: AppLovinAd) {
            loadListener?.onLoaded()
        }

        override fun failedToReceiveAd(errorCode: Int) {
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(errorCode))
        }
    }

    override fun onLoad() {
        // setInUse reports whether the claim succeeded; false means another adapter already holds
        // this zone, so loading fails with ALREADY_LOADED instead of preloading a second ad for
        // it.
        zoneInUse = preloadedAds.setInUse(loadParams.zoneId)
        if (zoneInUse) {
            preloadInterstitial()
        } else {
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(null, "ALREADY_LOADED"))
        }
    }

    override fun onShowed(activity: Activity) {
        // Covers a show call before any interstitial was created, including a load that was
        // refused by the zone claim.
        if (incentivizedInterstitial == null) {
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(null, "NO_LONGER_AVAILABLE"))
            return
        }

        // One object serves as both reward and playback listener, so both results collect in the
        // state that PresentListener reads when the ad closes.
        val rewardedHandler = RewardHandler()
        val presentListener = PresentListener(this, rewardedHandler)

        incentivizedInterstitial?.show(
            activity,
            rewardedHandler,
            rewardedHandler,
            presentListener,
            presentListener
        )
    }

    /**
     * Reports false while no interstitial exists, so a refused or pending load is never treated as
     * ready.
     */
    override fun isReady(): Boolean = incentivizedInterstitial?.isAdReadyToDisplay ?: false

    override fun onDestroy() {
        if (zoneInUse) {
            preloadedAds.setNotInUse(loadParams.zoneId)
        }
    }

    class RewardHandler : AppLovinAdRewardListener, AppLovinAdVideoPlaybackListener {
        private var rewardVerified = false
        private var fullyWatched = false

        // Reward Listener
        override fun userRewardVerified(ad: AppLovinAd, response: Map<String, String>) {
            rewardVerified = true
        }

        @Suppress("EmptyFunctionBlock")
        override fun userOverQuota(ad: AppLovinAd?, response: Map<String, String>?) {
        }

        @Suppress("EmptyFunctionBlock")
        override fun userRewardRejected(ad: AppLovinAd?, response: Map<String, String>?) {
        }

        override fun validationRequestFailed(ad: AppLovinAd?, errorCode: Int) {
            XMediatorLogger.error(Category.appLovin) { "validationRequestFailed: $errorCode" }
        }

        // Video Listener
        @Suppress("EmptyFunctionBlock")
        override fun videoPlaybackBegan(ad: AppLovinAd?) {
        }

        override fun videoPlaybackEnded(
            ad: AppLovinAd?,
            percentViewed: Double,
            fullyWatched: Boolean
        ) {
            this.fullyWatched = fullyWatched
        }

        /**
         * Both flags must be set: a verified reward whose video ended with fullyWatched false, or
         * a full view whose reward was never verified, grants nothing.
         */
        val shouldGrantReward: Boolean
            get() {
                return rewardVerified && fullyWatched
            }
    }

    class PresentListener(
        adapter: AppLovinRewardedAdapter,
        private val rewardHandler: RewardHandler
    ) : AppLovinAdDisplayListener, AppLovinAdClickListener {

        /**
         * Held weakly, so once the adapter has been collected currentAdapter yields null and each
         * callback is silently dropped.
         */
        private val adapterRef = WeakReference(adapter)

        override fun adClicked(ad: AppLovinAd?) {
            currentAdapter?.showListener?.onClicked()
        }

        override fun adDisplayed(ad: AppLovinAd) {
            currentAdapter?.showListener?.onShowed()
        }

        override fun adHidden(ad: AppLovinAd) {
            currentAdapter?.apply {
                // The reward is decided and sent before onDismissed, so listeners learn of the
                // reward before the dismissal.
                if (rewardHandler.shouldGrantReward) {
                    rewardListener?.onEarnReward()
                }
                showListener?.onDismissed()
            }
        }

        private val currentAdapter: AppLovinRewardedAdapter? get() = adapterRef.get()
    }

    companion object {
        /**
         * Kept in the companion object, so all adapters in the process share one zone registry.
         */
        private val preloadedAds = PreloadedAds()
    }
}
