/*
 * Starts Unity Ads and builds its banner, interstitial and rewarded adapters. initialize parses
 * the init params, runs InitAction with them and stores them only on success. isInitialized parses
 * the params it is given and compares them as a whole with the stored ones. The adapter factories
 * parse the placement and wrap it. Only the banner adapter receives the activity reference, and
 * one fullscreen adapter class serves both interstitial and rewarded.
 */
package com.drabenex.xmediator.mediation.unity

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
import com.drabenex.xmediator.mediation.unity.utils.InitAction
import java.lang.ref.WeakReference

/**
 * Unity Ads: started once per game id; interstitials and rewarded videos share the fullscreen
 * adapter, banners need an activity.
 */
class XMediatorUnityMediationNetwork : MediationNetwork {
    /**
     * Holds the whole init params, not just the game id. It stays null until an initialize has
     * succeeded.
     */
    private var initializedWith: UnityInitParams? = null

    override suspend fun initialize(
        params: Map<String, Any?>,
        applicationContext: Context,
        activity: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> =
        UnityInitParams.createFrom(params).flatMap { initParams ->
            InitAction().initialize(applicationContext, initParams).map { initializedWith = initParams }
        }

    override suspend fun isInitialized(
        params: Map<String, Any?>,
        applicationContext: Context
    ): Either<AdapterLoadError, Boolean> =
        UnityInitParams.createFrom(params).flatMap { initParams ->
            when (initializedWith) {
                // Example: started with game id G and test false, params with G and test true give
                // ReInitialization, since the data classes differ.
                null -> success(false)
                initParams -> success(true)
                else -> error(AdapterLoadError.ReInitialization)
            }
        }

    override suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, BannerAdapter> =
        UnityLoadParams.createFrom(params).map { UnityBannerAdapter(bannerSize, it, activityWeakReference) }

    /**
     * A parse failure returns InvalidConfiguration and no adapter is created.
     */
    override suspend fun createInterstitialAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> =
        UnityLoadParams.createFrom(params).map { UnityFullscreenAdapter(it) }

    override suspend fun createRewardedAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> =
        UnityLoadParams.createFrom(params).map { UnityFullscreenAdapter(it) }
}
