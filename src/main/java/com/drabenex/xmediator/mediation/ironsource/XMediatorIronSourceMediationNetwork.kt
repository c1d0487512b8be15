/*
 * Starts ironSource's demand-only SDK and builds its banner, interstitial and rewarded adapters
 * from partner params. initialize applies the consent flags and the mediation type, makes the SDK
 * init call, then records the app key, and isInitialized checks the key of later params against
 * that record. Each adapter factory parses its load params first. Only when they parse does it
 * push the consent flags to the SDK again and wrap the params in an adapter. Consent goes through
 * applyConsent, which reads the resolver settings held on the ironSource Consent companion.
 */
package com.drabenex.xmediator.mediation.ironsource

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
import com.drabenex.xmediator.mediation.ironsource.utils.ironSource
import com.ironsource.mediationsdk.IronSource
import com.weldedor.android.xmediator.core.api.ConsentUtils
import java.lang.ref.WeakReference

/**
 * ironSource in demand-only mode: started once per app key; every ad is loaded and shown by its
 * instance id, and its callbacks reach the adapters through the per-format managers.
 */
@Suppress("UNCHECKED_CAST")
class XMediatorIronSourceMediationNetwork : MediationNetwork {
    /**
     * Null until initialize has made the SDK init call, then the app key that call used.
     * isInitialized checks every later key against this one value.
     */
    private var initializedWithAppKey: String? = null

    override suspend fun initialize(
        params: Map<String, Any?>,
        applicationContext: Context,
        activity: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> =
        IronSourceInitParams.createFrom(applicationContext, params as Map<String, String>).map { initParams ->
            applyConsent(params)
            // The mediation type and consent are set before initISDemandOnly so they are in place
            // when the SDK starts.
            IronSource.setMediationType(initParams.mediationName)
            IronSource.initISDemandOnly(
                initParams.applicationContext,
                initParams.appKey,
                IronSource.AD_UNIT.REWARDED_VIDEO,
                IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.BANNER
            )
            // Recorded as soon as the init call returns, with no wait for an SDK callback. It is
            // set only when the init params parsed, since map skips this block on an error.
            initializedWithAppKey = initParams.appKey
        }

    override suspend fun isInitialized(
        params: Map<String, Any?>,
        applicationContext: Context
    ): Either<AdapterLoadError, Boolean> =
        IronSourceInitParams.createFrom(applicationContext, params as Map<String, String>).flatMap { initParams ->
            when (initializedWithAppKey) {
                // Example: after initialize with key A, params with key A give true and params
                // with key B give ReInitialization, because only one key is kept.
                null -> success(false)
                initParams.appKey -> success(true)
                else -> error(AdapterLoadError.ReInitialization)
            }
        }

    override suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, BannerAdapter> =
        IronSourceLoadParams.createFrom(params as Map<String, String>).map {
            // Consent is applied again for every adapter created, so flags that changed since
            // initialize reach the SDK before this instance loads. This runs only when the load
            // params parse.
            applyConsent(params)
            IronSourceBannerAdapter(activityWeakReference, it, bannerSize)
        }

    override suspend fun createInterstitialAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> =
        IronSourceLoadParams.createFrom(params as Map<String, String>).map {
            applyConsent(params)
            IronSourceInterstitialAdapter(activityWeakReference, it)
        }

    override suspend fun createRewardedAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> =
        IronSourceLoadParams.createFrom(params as Map<String, String>).map {
            applyConsent(params)
            IronSourceRewardedAdapter(activityWeakReference, it)
        }

    /**
     * With the consent resolver enabled, the user's Additional Consent for ironSource's vendor id
     * replaces the explicit has_user_consent value. Do-not-sell and child-directed are applied
     * either way.
     */
    private fun applyConsent(params: Map<String, Any?>) {
        val consent = Consent.createFrom(params as Map<String, Any>)
        val hasUserConsent = if (Consent.isConsentResolverEnabled == true) {
            // When the resolver is on but no vendor id is known, this yields null and the SDK's
            // consent is left as it is.
            Consent.acVendorId?.let { ConsentUtils.hasAcConsent(it) }
        } else {
            consent.hasUserConsent
        }
        // A null value skips setConsent, so the SDK keeps whatever consent it already had.
        hasUserConsent?.let {
            XMediatorLogger.debug(Category.ironSource) { "Setting setConsent with value: $it" }
            IronSource.setConsent(it)
        }
        // Metadata values are strings, so true is sent as "true".
        consent.doNotSell?.let { IronSource.setMetaData("do_not_sell", it.toString()) }
        consent.isChildDirected?.let { IronSource.setMetaData("is_child_directed", it.toString()) }
    }
}
