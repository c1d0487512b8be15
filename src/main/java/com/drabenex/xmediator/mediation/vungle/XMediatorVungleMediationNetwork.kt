/*
 * Starts the Vungle SDK and builds its banner, interstitial and rewarded adapters. initialize
 * suspends on the SDK's init listener and stores the init params only when that listener reports
 * success. isInitialized compares the params it is given with the stored value. Each adapter
 * factory parses load params and hands the adapter the activity reference, the application and the
 * params, plus the size for banners.
 */
package com.drabenex.xmediator.mediation.vungle

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.flatMap
import com.drabenex.xmediator.core.domain.core.map
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.vungle.entities.VungleInitParams
import com.drabenex.xmediator.mediation.vungle.entities.VungleLoadParams
import com.drabenex.xmediator.mediation.vungle.utils.vungle
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError
import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext

/**
 * Vungle: started once per app id; each adapter loads its own ad of a placement.
 */
class XMediatorVungleMediationNetwork : MediationNetwork {
    /**
     * Null until the SDK has reported a successful init. It is set only from the SDK's success
     * callback.
     */
    private var initializedWith: VungleInitParams? = null

    override suspend fun initialize(
        params: Map<String, Any?>,
        applicationContext: Context,
        activity: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> =
        VungleInitParams.createFrom(params).flatMap { initParams ->
            wrapCallback(coroutineContext) { continuation ->
                VungleAds.init(applicationContext, initParams.appId, object : InitializationListener {
                    // wrapCallback suspends the coroutine until one of these listener methods
                    // resumes the continuation with the result.
                    override fun onSuccess() {
                        // Stored before resuming, so code that continues after a successful
                        // initialize already sees it.
                        initializedWith = initParams
                        continuation.resume(success(Unit))
                    }

                    override fun onError(vungleError: VungleError) {
                        // On failure the stored params stay as they were, and the SDK's code and
                        // message go only to the log. The caller gets the generic Initialization
                        // error.
                        XMediatorLogger.error(Category.vungle) { "Init: ${vungleError.code} - ${vungleError.errorMessage}" }
                        continuation.resume(error(AdapterLoadError.Initialization))
                    }
                })
            }
        }

    override suspend fun isInitialized(
        params: Map<String, Any?>,
        applicationContext: Context
    ): Either<AdapterLoadError, Boolean> =
        VungleInitParams.createFrom(params).flatMap { initParams ->
            when (initializedWith) {
                // Compared with equals: false until any success, true for the params of the first
                // successful init, and ReInitialization for any other params.
                null -> success(false)
                initParams -> success(true)
                else -> error(AdapterLoadError.ReInitialization)
            }
        }

    /**
     * Errors from parsing the load params are returned as they are, and no adapter is built.
     */
    override suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, BannerAdapter> =
        VungleLoadParams.createFrom(params).map { VungleBannerAdapter(activityWeakReference, application, it, bannerSize) }

    override suspend fun createInterstitialAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> =
        VungleLoadParams.createFrom(params).map { VungleInterstitialAdapter(activityWeakReference, application, it) }

    override suspend fun createRewardedAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> =
        VungleLoadParams.createFrom(params).map { VungleRewardedAdapter(activityWeakReference, application, it) }
}
