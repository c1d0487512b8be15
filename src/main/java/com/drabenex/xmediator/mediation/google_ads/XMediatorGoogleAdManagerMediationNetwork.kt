/*
 * Google Ad Manager variant of the Google Ads network: it inherits initialization and bidding and
 * only swaps the three ad adapters for Ad Manager ones.
 */
package com.drabenex.xmediator.mediation.google_ads

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.map
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.mediation.google_ads.dfp.GoogleAdManagerBannerAdapter
import com.drabenex.xmediator.mediation.google_ads.dfp.GoogleAdManagerInterstitialAdapter
import com.drabenex.xmediator.mediation.google_ads.dfp.GoogleAdManagerRewardedAdapter
import com.drabenex.xmediator.mediation.google_ads.domain.entities.GoogleLoadParams
import java.lang.ref.WeakReference

/**
 * Google Ad Manager (DFP): started like Google Ads; its ad units are requested with the
 * instance's custom targeting.
 */
class XMediatorGoogleAdManagerMediationNetwork : XMediatorGoogleAdsMediationNetwork() {
    /**
     * GoogleLoadParams.createFrom parses the instance params; a parse error is returned unchanged,
     * and only a success is mapped to an adapter.
     */
    override suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, BannerAdapter> =
        GoogleLoadParams.createFrom(params).map {
            // Ad Manager adapters take the activity reference directly instead of an
            // AdRequestResolver.
            GoogleAdManagerBannerAdapter(bannerSize, it, application, logger, activityWeakReference)
        }

    /**
     * Unlike the parent, this never looks for a client-bid ad under google-ad in params; every
     * interstitial is built from its params.
     */
    override suspend fun createInterstitialAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> =
        GoogleLoadParams.createFrom(params).map { GoogleAdManagerInterstitialAdapter(it, application, logger, activityWeakReference) }

    /**
     * Rewarded works the same way, with parsed params and then a new Ad Manager adapter; no
     * AdStringService is involved here.
     */
    override suspend fun createRewardedAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> =
        GoogleLoadParams.createFrom(params).map { GoogleAdManagerRewardedAdapter(it, application, logger, activityWeakReference) }
}
