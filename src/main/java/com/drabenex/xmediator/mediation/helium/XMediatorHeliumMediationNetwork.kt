/*
 * Exposes the Helium SDK to the mediation core as both a waterfall network and a client-side
 * bidder network. initialize stores the activity, loads feature flags from the params into
 * companion fields, picks a context and hands off to SingleInit; isInitialized also loads the
 * flags and stores the application context. Waterfall adapters are built from parsed params.
 * Bidder adapters need a context taken from the stored activity or application context, and fail
 * with Unexpected when neither is available. Every create call applies consent before building its
 * adapter.
 */
package com.drabenex.xmediator.mediation.helium

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.adapters.ClientBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.entities.BannerBidderConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.mediation.helium.adapter.HeliumBannerAdapter
import com.drabenex.xmediator.mediation.helium.adapter.HeliumInterstitialAdapter
import com.drabenex.xmediator.mediation.helium.adapter.HeliumRewardedAdapter
import com.drabenex.xmediator.mediation.helium.adapter.bidder.HeliumBannerBidderAdapter
import com.drabenex.xmediator.mediation.helium.adapter.bidder.HeliumFullscreenBidderAdapter
import com.drabenex.xmediator.mediation.helium.entities.HeliumInitParams
import com.drabenex.xmediator.mediation.helium.entities.ParamParser
import com.drabenex.xmediator.mediation.helium.utils.configConsent
import com.drabenex.xmediator.mediation.helium.utils.toConsent
import java.lang.ref.WeakReference

class XMediatorHeliumMediationNetwork : ClientBidderNetwork, MediationNetwork {

    /**
     * Application context received in isInitialized; null until then.
     */
    private var appContext: Context? = null
    /**
     * Set by initialize and read by selectLoadContext; a weak reference does not keep the activity
     * alive.
     */
    private var activityRef: WeakReference<Activity>? = null


    /**
     * Only the presence of each key counts, never its value: a map holding
     * "adapter_helium_hybrid_mode" mapped to false still sets hybridMode to true. The first three
     * settings stay on unless their disable key is present, and the last three stay off unless
     * their key is present. The results land in companion fields, so every instance sees whichever
     * params were loaded last.
     */
    private fun loadFlags(flags: Map<String, Any?>) {
        invalidateFullscreenAdEnabled =
            !flags.containsKey("adapter_helium_invalidate_disabled")
        cacheFullscreenEnabled =
            !flags.containsKey("adapter_helium_fullscreen_cache_disabled")
        cacheBannerEnabled =
            !flags.containsKey("adapter_helium_banner_cache_disabled")
        hybridMode =
            flags.containsKey("adapter_helium_hybrid_mode")
        initWithApplication =
            flags.containsKey("adapter_helium_init_with_application")
        loadWithActivity =
            flags.containsKey("adapter_helium_load_with_activity")
    }

    /**
     * Example: with initWithApplication false and the activity still alive, the activity is
     * returned. If the activity was collected or the flag is on, the application context is used,
     * so the result is never null.
     */
    private fun selectInitContext(
        weakActivity: WeakReference<Activity>,
        applicationContext: Context
    ): Context {
        val activity = weakActivity.get()
        return if (initWithApplication || activity == null)
            applicationContext else
            activity
    }

    /**
     * Returns null when the activity path is not taken and isInitialized has not yet stored
     * appContext; the bidder factories below turn that null into AdapterLoadError.Unexpected.
     */
    private fun selectLoadContext() : Context? {
        val activity = activityRef?.get()
        return if (loadWithActivity && activity != null)
            activity else appContext
    }

    /**
     * A parse failure is passed through unchanged. On success the parsed consent is pushed to the
     * SDK before the adapter is built, and the interstitial and rewarded factories repeat this
     * with their own parsed params.
     */
    @Suppress("ReturnCount")
    override suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, BannerAdapter> = when (val result = ParamParser.toBannerParams(params)) {
        is Either.Error -> error(result.error)
        is Either.Success -> {
            configConsent(result.value.consent)
            success(HeliumBannerAdapter(result.value))
        }
    }

    override suspend fun createBannerBidderAdapter(config: BannerBidderConfiguration): Either<AdapterLoadError, BidderAdapter> {
        // Consent comes from the bidder configuration instead of parsed params, and it is applied
        // even when no context is available and the call then fails.
        configConsent(config.consent.toConsent())
        val context = selectLoadContext()
        return context?.let { success(HeliumBannerBidderAdapter(it, config)) } ?: error(
            AdapterLoadError.Unexpected
        )
    }

    override suspend fun createInterstitialAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> = when (val result = ParamParser.toFullscreenParams(params)) {
        is Either.Error -> error(result.error)
        is Either.Success -> {
            configConsent(result.value.consent)
            success(HeliumInterstitialAdapter(result.value))
        }
    }

    override suspend fun createInterstitialBidderAdapter(config: BidderConfiguration): Either<AdapterLoadError, BidderAdapter> {
        configConsent(config.consent.toConsent())
        val context = selectLoadContext()
        return context?.let { success(HeliumFullscreenBidderAdapter(it, config)) } ?: error(
            AdapterLoadError.Unexpected
        )
    }

    override suspend fun createRewardedAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> = when (val result = ParamParser.toFullscreenParams(params)) {
        is Either.Error -> error(result.error)
        is Either.Success -> {
            configConsent(result.value.consent)
            success(HeliumRewardedAdapter(result.value))
        }
    }

    /**
     * Video bidding reuses the fullscreen bidder adapter, the same class the interstitial bidder
     * factory builds.
     */
    override suspend fun createVideoBidderAdapter(config: BidderConfiguration): Either<AdapterLoadError, BidderAdapter> {
        configConsent(config.consent.toConsent())
        val context = selectLoadContext()
        return context?.let { success(HeliumFullscreenBidderAdapter(it, config)) } ?: error(
            AdapterLoadError.Unexpected
        )
    }

    override suspend fun initialize(
        params: Map<String, Any?>,
        applicationContext: Context,
        activity: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> {
        // The activity reference is kept before params are validated, so later bidder creation can
        // use it even if the init params fail to parse.
        activityRef = activity
        // Flags must load before the context is chosen, because selectInitContext reads
        // initWithApplication.
        loadFlags(params)
        val context = selectInitContext(activity, applicationContext)
        return when (val result = HeliumInitParams.createFrom(params)) {
            is Either.Error -> error(result.error)
            is Either.Success -> SingleInit.initialize(context, result.value)
        }
    }

    override suspend fun isInitialized(params: Map<String, Any?>, applicationContext: Context): Either<AdapterLoadError, Boolean> {
        // This call also reloads the flags, so different params here change the companion settings
        // for every instance.
        loadFlags(params)
        appContext = applicationContext
        return SingleInit.isInitialized()
    }

    companion object {
        const val NO_ECPM_ERROR = 100002
        const val NO_LOCAL_PARAMS_ERROR = 100001

        /**
         * These fields are written by loadFlags, and the false defaults hold only until the first
         * initialize or isInitialized call.
         */
        internal var invalidateFullscreenAdEnabled = false
        internal var cacheFullscreenEnabled = false
        internal var cacheBannerEnabled = false
        internal var hybridMode = false

        // If the flag is on, the application context is used for initialization instead of the activity.
        internal var initWithApplication = false

        // If the flag is on, the activity (while still alive) is used instead of the application context to create bidder adapters.
        internal var loadWithActivity = false
    }
}
