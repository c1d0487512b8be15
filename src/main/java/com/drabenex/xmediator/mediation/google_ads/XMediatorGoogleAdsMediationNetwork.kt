package com.drabenex.xmediator.mediation.google_ads

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.map
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.google_ads.admob.GoogleAdsInterstitialAdapter
import com.drabenex.xmediator.mediation.google_ads.admob.GoogleAdsRewardedAdapter
import com.drabenex.xmediator.mediation.google_ads.domain.AdStringService
import com.drabenex.xmediator.mediation.google_ads.domain.entities.GoogleLoadParams
import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.google.android.gms.ads.MobileAds
import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext

/**
 * Google Ads (AdMob): the Mobile Ads SDK is started once; each adapter loads its own ad of an ad
 * unit.
 */
open class XMediatorGoogleAdsMediationNetwork : MediationNetwork {
    protected val logger = GoogleLogger()
    protected val adStringService = AdStringService()
    private var initialized = false

    override suspend fun initialize(
        params: Map<String, Any?>,
        applicationContext: Context,
        activity: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> =
        wrapCallback(coroutineContext) { continuation ->
            MobileAds.initialize(applicationContext) {
                initialized = true
                continuation.resume(success(Unit))
            }
        }

    override suspend fun isInitialized(
        params: Map<String, Any?>,
        applicationContext: Context
    ): Either<AdapterLoadError, Boolean> = success(initialized)

    override suspend fun createInterstitialAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> =
        GoogleLoadParams.createFrom(params).map {
            GoogleAdsInterstitialAdapter(it, application, logger, AdRequestResolver(adStringService, it, activityWeakReference))
        }

    override suspend fun createRewardedAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> =
        GoogleLoadParams.createFrom(params).map {
            GoogleAdsRewardedAdapter(it, application, logger, AdRequestResolver(adStringService, it, activityWeakReference))
        }
}
