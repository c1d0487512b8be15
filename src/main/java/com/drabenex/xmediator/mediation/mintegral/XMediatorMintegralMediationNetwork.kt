/*
 * Connects the mediation layer to the MBridge SDK: it initializes the SDK, passes consent and
 * child-directed flags, creates interstitial and rewarded adapters, and supplies bidder-token
 * parameters for server bidding. initialize parses params and then suspends on the main dispatcher
 * until the SDK listener in initSdk reports success or failure. On success the listener records
 * the params in singleInit, launches a token pre-fetch on the IO scope and sets the initialized
 * flag. Consent goes to the SDK before init, while the child-directed flag is applied after init
 * success and again each time an adapter is created.
 */
package com.drabenex.xmediator.mediation.mintegral

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderAdapter
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBidderAdapterResponse
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.mintegral.adapters.CustomAdapterFactory
import com.drabenex.xmediator.mediation.mintegral.utils.BidderTokenProviderCache
import com.drabenex.xmediator.mediation.mintegral.utils.mintegral
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener
import com.mbridge.msdk.system.MBridgeSDKImpl
import com.weldedor.android.xmediator.core.api.ConsentUtils
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class XMediatorMintegralMediationNetwork : MediationNetwork, ServerBidderNetwork {

    /**
     * One factory serves both full-screen adapter kinds: create is called with isRewarded false
     * for interstitials and true for rewarded ads.
     */
    private val customAdapterFactory = CustomAdapterFactory()
    /**
     * Receives the init params only after a successful init, and isInitialized answers through its
     * isInitializedFor.
     */
    private val singleInit = SingleInit()
    /**
     * Set to true only in onInitSuccess and to false in onInitFail; it is atomic because the SDK
     * listener and its readers may run on different threads.
     */
    private val initialized: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set up with a context in initSdk, pre-filled after init succeeds, and read by every
     * server-bidder adapter's getServerParams.
     */
    internal val bidderTokenProviderCache = BidderTokenProviderCache()
    /**
     * SupervisorJob keeps one failed token fetch from cancelling later launches in this scope, and
     * Dispatchers.IO keeps the fetch off the calling thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun initSdk(
        initParams: MintegralInitParams,
        context: Context,
        callback: (Either<AdapterLoadError, Unit>) -> Unit
    ) {
        // Runs before SDK init so the cache is set up before any fetchBidderToken call, including
        // the one launched in onInitSuccess.
        bidderTokenProviderCache.initialize(context)
        val appContext = context
        val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
        // Built from the app id and key parsed by MintegralInitParams.createFrom.
        val map = mBridgeSDK.getMBConfigurationMap(initParams.appId, initParams.appKey)

        // Runs before init so the consent state is already set when the SDK starts.
        configureConsent(appContext, mBridgeSDK, initParams)

        // The listener below is the only path that completes the caller's callback, so initialize
        // stays suspended until one of its two methods runs.
        mBridgeSDK.init(map, context.applicationContext, object : SDKInitStatusListener {
            override fun onInitSuccess() {
                // Child-directed status is applied only after init succeeds, and is applied again
                // for each adapter built in createInterstitialAdapter and createRewardedAdapter.
                applyChildDirected(appContext, mBridgeSDK, initParams.consent)
                // Pre-fetch the bidder token so it is cached for later bids
                scope.launch {
                    bidderTokenProviderCache.fetchBidderToken()
                }
                // The params are recorded before the callback resumes initialize, so an
                // isInitialized call made right after initialize returns can already find them.
                singleInit.wasInitializedWith(initParams)
                callback(success(Unit))
                initialized.set(true)
            }

            // On failure singleInit is left unchanged, the SDK's message is logged, and the caller
            // gets AdapterLoadError.Initialization.
            override fun onInitFail(e: String) {
                XMediatorLogger.error(Category.mintegral) { "Init: $e" }
                callback(error(AdapterLoadError.Initialization))
                initialized.set(false)
            }
        })
    }

    /**
     * Resolver mode takes precedence: when Consent.isConsentResolverEnabled is true, TCF consent
     * is used and hasUserConsent is ignored. A value other than true counts as off, and if
     * hasUserConsent is then null no consent status is sent. doNotSell is applied separately
     * whenever it is non-null.
     */
    private fun configureConsent(
        applicationContext: Context,
        sdk: MBridgeSDKImpl,
        initParams: MintegralInitParams
    ) {
        val hasUserConsent = initParams.consent.hasUserConsent
        if (Consent.isConsentResolverEnabled == true) {
            applyTcfConsent(sdk, applicationContext)
        } else if (hasUserConsent != null) {
            applyConsentStatus(sdk, applicationContext, hasUserConsent)
        }
        initParams.consent.doNotSell?.let {
            sdk.setDoNotTrackStatus(it)
        }
    }

    /**
     * Does nothing when isChildDirected is null, which leaves the SDK's COPPA setting as it was.
     */
    private fun applyChildDirected(applicationContext: Context, sdk: MBridgeSDKImpl, consent: Consent) {
        consent.isChildDirected?.let { childDirected ->
            sdk.setCoppaStatus(applicationContext, childDirected)
        }
    }

    /**
     * Sets a consent status only when both Consent.tcfVendorId and hasTcConsent for that vendor
     * are non-null. The debug line is logged in every case with whatever parts were found; for
     * example, vendor 123 with no TC answer logs "Setting setHasUserConsent of vendorId: 123".
     */
    private fun applyTcfConsent(sdk: MBridgeSDKImpl, applicationContext: Context) {
        val debugMessage = StringBuilder().append("Setting setHasUserConsent of vendorId:")
        Consent.tcfVendorId?.let { vendorId ->
            debugMessage.append(" $vendorId")
            ConsentUtils.hasTcConsent(vendorId)?.let { hasTcConsent ->
                debugMessage.append(" with value: $hasTcConsent")
                applyConsentStatus(sdk, applicationContext, hasTcConsent)
            }
        }

        XMediatorLogger.debug(Category.mintegral) { debugMessage.toString() }
    }

    /**
     * Banner, interstitial and video all get the same token-based adapter, and building it cannot
     * fail, so each is wrapped in success.
     */
    override fun createBannerServerBidderAdapter(): Either<AdapterLoadError, ServerBidderAdapter> =
        success(createServerBidderAdapter())

    override fun createInterstitialServerBidderAdapter(): Either<AdapterLoadError, ServerBidderAdapter> =
        success(createServerBidderAdapter())

    override fun createVideoServerBidderAdapter(): Either<AdapterLoadError, ServerBidderAdapter> =
        success(createServerBidderAdapter())

    /**
     * A parse error from MintegralLoadParams.createFrom is returned as it is. Otherwise the
     * child-directed flag is applied again from the load params before the adapter is built.
     */
    override suspend fun createInterstitialAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> =
        when (val result = MintegralLoadParams.createFrom(params)) {
            is Either.Error -> error(result.error)
            is Either.Success -> {
                val loadParams = result.value
                val appContext = application.applicationContext
                val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
                applyChildDirected(appContext, mBridgeSDK, loadParams.consent)
                success(
                    MintegralInterstitialAdapter(
                        loadParams,
                        activityWeakReference,
                        customAdapterFactory.create(
                            loadParams,
                            isRewarded = false
                        )
                    )
                )
            }
        }

    /**
     * Follows the same flow as createInterstitialAdapter and differs only in isRewarded = true and
     * the adapter type it returns.
     */
    override suspend fun createRewardedAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> =
        when (val result = MintegralLoadParams.createFrom(params)) {
            is Either.Error -> error(result.error)
            is Either.Success -> {
                val loadParams = result.value
                val appContext = application.applicationContext
                val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
                applyChildDirected(appContext, mBridgeSDK, loadParams.consent)
                success(
                    MintegralRewardedAdapter(
                        loadParams,
                        activityWeakReference,
                        customAdapterFactory.create(
                            loadParams,
                            isRewarded = true
                        )
                    )
                )
            }
        }


    /**
     * Bad params fail fast without touching the SDK. Otherwise wrapCallback suspends on
     * Dispatchers.Main until initSdk's callback calls continuation.resume with the result.
     */
    override suspend fun initialize(
        params: Map<String, Any?>,
        context: Context,
        activity: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> {
        return when (val result = MintegralInitParams.createFrom(params)) {
            is Either.Error -> error(result.error)
            is Either.Success -> {
                val initParams = result.value
                wrapCallback(Dispatchers.Main) { continuation ->
                    initSdk(initParams, context) { continuation.resume(it) }
                }
            }
        }
    }

    override suspend fun isInitialized(
        params: Map<String, Any?>,
        applicationContext: Context
    ): Either<AdapterLoadError, Boolean> {
        if (!initialized.get()) error(AdapterLoadError.Initialization)
        // The answer comes from singleInit.isInitializedFor with freshly parsed params, and a
        // parse error is returned as it is.
        return when (val result = MintegralInitParams.createFrom(params)) {
            is Either.Error -> error(result.error)
            is Either.Success -> singleInit.isInitializedFor(result.value)
        }
    }

    /**
     * Each call makes a new anonymous adapter, but all of them share bidderTokenProviderCache.
     */
    private fun createServerBidderAdapter() = object : ServerBidderAdapter {
        override suspend fun getServerParams(): Either<AdapterLoadError, ServerBidderAdapterResponse> {
            val fetchBidderToken = bidderTokenProviderCache.fetchBidderToken()
            // A null token is reported as an initialization error, so no server params are
            // returned without a buyer_uid.
            if (fetchBidderToken == null) {
                return error(
                    AdapterLoadError.Initialization
                )
            }

            // buyer_uid carries the cached token and sdk_version is a fixed string.
            return success(
                ServerBidderAdapterResponse(
                    mapOf(
                        "buyer_uid" to fetchBidderToken,
                        "sdk_version" to "MAL_16.5.41"
                    )
                )
            )
        }
    }

    /**
     * Maps true to 1 and false to 0, the integer status that setConsentStatus receives.
     */
    private fun applyConsentStatus(
        sdk: MBridgeSDKImpl,
        applicationContext: Context,
        hasUserConsent: Boolean
    ) {
        val status = if (hasUserConsent) 1 else 0
        sdk.setConsentStatus(applicationContext, status)
    }
}
