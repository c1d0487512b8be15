/*
 * Connects the Google Mobile Ads SDK to the mediation: initialize starts the SDK and stores the
 * application context and activity that bidding later needs, so bidder adapters can only be made
 * after it. Waterfall adapters are built from each instance's parsed params and an
 * AdRequestResolver, and all of them share one AdStringService. A client-bid interstitial found
 * under google-ad in the params is used as the waterfall adapter itself instead of building a new
 * one.
 */
package com.drabenex.xmediator.mediation.google_ads

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.map
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.adapters.ClientBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.google_ads.admob.GoogleAdsInterstitialAdapter
import com.drabenex.xmediator.mediation.google_ads.admob.GoogleAdsRewardedAdapter
import com.drabenex.xmediator.mediation.google_ads.clientbidding.EcpmCalculator
import com.drabenex.xmediator.mediation.google_ads.clientbidding.GoogleAdsInterstitialBiddableAd
import com.drabenex.xmediator.mediation.google_ads.clientbidding.GoogleAdsRewardedBiddableAd
import com.drabenex.xmediator.mediation.google_ads.clientbidding.cache.GoogleAdsInterstitialAdCache
import com.drabenex.xmediator.mediation.google_ads.clientbidding.cache.GoogleAdsRewardedAdCache
import com.drabenex.xmediator.mediation.google_ads.domain.entities.Consent
import com.drabenex.xmediator.mediation.google_ads.domain.AdStringService
import com.drabenex.xmediator.mediation.google_ads.domain.entities.GoogleLoadParams
import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.google.android.gms.ads.MobileAds
import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext

/**
 * Google Ads (AdMob): the Mobile Ads SDK is started once; each adapter loads its own ad of an ad
 * unit. In client bidding the ad of the bid slot is loaded while bidding, and the interstitial
 * that won is the waterfall's adapter.
 */
open class XMediatorGoogleAdsMediationNetwork : MediationNetwork, ClientBidderNetwork {
    protected val logger = GoogleLogger()
    protected val adStringService = AdStringService()
    /**
     * Set only from the MobileAds init callback; isInitialized reports it as is.
     */
    private var initialized = false
    /**
     * Null until initialize runs; withBidRequest fails without it.
     */
    private var applicationContext: Context? = null
    private var activity = WeakReference<Activity>(null)

    /**
     * The params are not read. The call suspends until MobileAds calls back, the result is always
     * success, and wrapCallback passes on only the first resume.
     */
    override suspend fun initialize(
        params: Map<String, Any?>,
        applicationContext: Context,
        activity: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> =
        wrapCallback(coroutineContext) { continuation ->
            this.applicationContext = applicationContext
            this.activity = activity
            MobileAds.initialize(applicationContext) {
                // Set before resuming, so the caller sees isInitialized true once initialize
                // returns.
                initialized = true
                continuation.resume(success(Unit))
            }
        }

    /**
     * False from the first initialize call until the SDK's callback has run; params and context
     * are ignored.
     */
    override suspend fun isInitialized(
        params: Map<String, Any?>,
        applicationContext: Context
    ): Either<AdapterLoadError, Boolean> = success(initialized)

    /**
     * Because of as?, a google-ad value of any other type, or no value at all, falls through to
     * parsing the params.
     */
    override suspend fun createInterstitialAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> =
        (params["google-ad"] as? GoogleAdsInterstitialBiddableAd)?.let { success(it) } ?: GoogleLoadParams.createFrom(params).map {
            GoogleAdsInterstitialAdapter(it, application, logger, AdRequestResolver(adStringService, it, activityWeakReference))
        }

    /**
     * There is no client-bid lookup here: every rewarded adapter is built from its params.
     */
    override suspend fun createRewardedAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> =
        GoogleLoadParams.createFrom(params).map {
            GoogleAdsRewardedAdapter(it, application, logger, AdRequestResolver(adStringService, it, activityWeakReference))
        }

    /**
     * Each bidder is handed a shared cache object for its format, interstitial here and rewarded
     * for video.
     */
    override suspend fun createInterstitialBidderAdapter(config: BidderConfiguration): Either<AdapterLoadError, BidderAdapter> =
        withBidRequest(config) { context, resolver ->
            GoogleAdsInterstitialBiddableAd(context, config.bidSlot, resolver, logger, EcpmCalculator(logger), cache = GoogleAdsInterstitialAdCache)
        }

    override suspend fun createVideoBidderAdapter(config: BidderConfiguration): Either<AdapterLoadError, BidderAdapter> =
        withBidRequest(config) { context, resolver ->
            GoogleAdsRewardedBiddableAd(context, config.bidSlot, resolver, logger, EcpmCalculator(logger), cache = GoogleAdsRewardedAdCache)
        }

    /**
     * The bid slot's id is the ad unit bid on; the request carries the user's consent.
     */
    private fun withBidRequest(
        config: BidderConfiguration,
        create: (Context, AdRequestResolver) -> BidderAdapter,
    ): Either<AdapterLoadError, BidderAdapter> {
        // Bidding before initialize has stored a context yields Unexpected.
        val context = applicationContext ?: return error(AdapterLoadError.Unexpected)
        // The third consent value is true only when doNotSell is exactly false; null or true give
        // false. For example, doNotSell null gives (hasUserConsent, null, false).
        val consent = Consent(config.consent.hasUserConsent, config.consent.doNotSell, config.consent.doNotSell == false)
        val loadParams = GoogleLoadParams(config.bidSlot.bidID, GoogleLoadParams.MEDIATION_NAME, consent, null, null, null, emptyMap(), false)
        // The resolver uses the activity stored by initialize, not one from config.
        return success(create(context, AdRequestResolver(adStringService, loadParams, activity)))
    }
}
