/*
 * Describes a network that can be initialised and can build banner, rewarded and interstitial
 * adapters. Each factory method defaults to returning Error(UnsupportedType), so an implementation
 * overrides only the formats it supports, and callers must handle that error. Every method takes
 * the ad params map, the Application and a WeakReference to the Activity, so the interface itself
 * does not keep the Activity reachable.
 */
package com.drabenex.xmediator.core.domain.mediation

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.adapters.InitializableNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import java.lang.ref.WeakReference

interface MediationNetwork : InitializableNetwork {

    /**
     * Only banners take a BannerSize; the other two formats get the same arguments without a size.
     */
    suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, BannerAdapter> =
        Either.Error(AdapterLoadError.UnsupportedType)

    suspend fun createRewardedAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> =
        Either.Error(AdapterLoadError.UnsupportedType)

    suspend fun createInterstitialAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> =
        Either.Error(AdapterLoadError.UnsupportedType)
}
