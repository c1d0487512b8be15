/*
 * Bridges the mediation layer to the AppLovin SDK. initialize parses the init params, builds a
 * configured SDK instance and suspends until AppLovin reports that initialization finished,
 * recording the params it used. The banner, interstitial and rewarded factories all reuse that
 * stored SDK instance, so initialize must complete first; until then the lateinit field is unset
 * and reading it throws. Every entry point first copies privacy flags from the params map into
 * AppLovin's privacy settings. isInitialized checks requested init params against those recorded
 * after a finished initialization.
 */
package com.drabenex.xmediator.mediation.applovin

import android.app.Activity
import android.app.Application
import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.applovin.utils.Consent
import com.drabenex.xmediator.mediation.applovin.utils.appLovin
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext

class XMediatorAppLovinMediationNetwork : MediationNetwork {

    /**
     * Assigned only in initialize, after init params parse successfully; every adapter factory and
     * awaitInitialization read it.
     */
    private lateinit var appLovinSdk: AppLovinSdk
    /**
     * Holds the init params whose initialization callback has fired; isInitialized queries it.
     */
    private val singleInit = SingleInit<AppLovinInitParams>()

    private suspend fun createSdk(applicationContext: Context, initParams: AppLovinInitParams): AppLovinSdk {
        val settings = createSettings(applicationContext, initParams)

        // The settings are built first because getInstance takes them as an argument.
        val sdk = AppLovinSdk.getInstance(initParams.sdkKey, settings, applicationContext)
        sdk.setMediationProvider(initParams.mediationName)
        sdk.setPluginVersion("12.1.0.0")
        return sdk
    }

    private suspend fun createSettings(applicationContext: Context, initParams: AppLovinInitParams): AppLovinSdkSettings {
        val settings = AppLovinSdkSettings(applicationContext)
        settings.isCreativeDebuggerEnabled = initParams.isTest
        settings.setTestDeviceAdvertisingIds(resolveTestDeviceIds(applicationContext, initParams.isTest))
        settings.isVerboseLogging = initParams.isVerbose
        return settings
    }

    // In test mode this device is registered as a test device by its advertising id.
    private suspend fun resolveTestDeviceIds(context: Context, isTest: Boolean): List<String> {
        // Outside test mode no advertising id lookup happens, so the blocking call is skipped
        // entirely.
        if (!isTest) return emptyList()

        val gaid = getGaid(context)

        return listOf(gaid)
    }

    /**
     * Each privacy key is applied only when its value is a Boolean; absent keys or values of other
     * types leave the current AppLovin setting unchanged.
     */
    private fun applyPrivacySettings(params: Map<String, Any?>, context: Context) {

        // With the consent resolver enabled, consent is handled there and the has_user_consent key
        // is ignored; do-not-sell and the child-directed flag below are applied in both cases.
        if (with(Consent) { params.isConsentResolverEnabled() }) {
            Consent.updateConsentResolver(params, context)
        } else {
            (params["com_drabenex_xmediator_has_user_consent"] as? Boolean)?.let {
                XMediatorLogger.debug(Category.appLovin) { "Setting setHasUserConsent with value: $it" }
                AppLovinPrivacySettings.setHasUserConsent(it, context)
            }
        }
        (params["com_drabenex_xmediator_do_not_sell"] as? Boolean)?.let {
            XMediatorLogger.debug(Category.appLovin) { "Setting setDoNotSell with value: $it" }
            AppLovinPrivacySettings.setDoNotSell(it, context)
        }

        (params["com_weldedor_xmediator_is_child_directed"] as? Boolean)?.let {
            XMediatorLogger.debug(Category.appLovin) { "Setting setIsChildDirected with value: $it" }
            // The child-directed flag is passed to AppLovin's age-restricted-user setting.
            AppLovinPrivacySettings.setIsAgeRestrictedUser(it, context)
        }
    }

    override suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, BannerAdapter> {
        applyPrivacySettings(params, application)
        // A parse failure is returned as Either.Error and no adapter is created; on success the
        // adapter shares the SDK instance created by initialize.
        return when (val result = AppLovinLoadParams.createFrom(params as? Map<String, String> ?: mapOf())) {
            is Either.Error -> result.error.error()
            is Either.Success -> AppLovinBannerAdapter(
                appLovinSdk,
                result.value,
                application,
                bannerSize
            ).success()
        }
    }

    override suspend fun createInterstitialAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> {
        applyPrivacySettings(params, application)
        // Same flow as the banner factory: a parse error is passed through, otherwise the adapter
        // is built on the shared SDK instance.
        return when (val result = AppLovinLoadParams.createFrom(params as? Map<String, String> ?: mapOf())) {
            is Either.Error -> result.error.error()
            is Either.Success -> AppLovinInterstitialAdapter(
                application,
                appLovinSdk,
                result.value
            ).success()
        }
    }

    override suspend fun createRewardedAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> {
        applyPrivacySettings(params, application)

        // Same flow: a parse error is passed through, otherwise the adapter is built on the shared
        // SDK instance.
        return when (val result = AppLovinLoadParams.createFrom(params as? Map<String, String> ?: mapOf())) {
            is Either.Error -> result.error.error()
            is Either.Success -> AppLovinRewardedAdapter(appLovinSdk, result.value).success()
        }
    }

    override suspend fun initialize(
        params: Map<String, Any?>,
        applicationContext: Context,
        activity: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> {
        applyPrivacySettings(params, applicationContext)

        // If the init params fail to parse, the error is returned before any SDK is created, so
        // appLovinSdk stays unset.
        return when (val result = AppLovinInitParams.createFrom(params as Map<String, String>)) {
            is Either.Error -> result.error.error()
            is Either.Success -> {
                val initParams = result.value
                // The field must be assigned before awaitInitialization because that method calls
                // initializeSdk on the field rather than on its sdk argument.
                appLovinSdk = createSdk(applicationContext, initParams)
                awaitInitialization(appLovinSdk, initParams)
                Unit.success()
            }
        }
    }

    override suspend fun isInitialized(
        params: Map<String, Any?>,
        applicationContext: Context
    ): Either<AdapterLoadError, Boolean> =
        when (val result = AppLovinInitParams.createFrom(params as Map<String, String>)) {
            is Either.Error -> result.error.error()
            is Either.Success -> singleInit.isInitializedFor(result.value)
        }

    private suspend fun awaitInitialization(sdk: AppLovinSdk, initParams: AppLovinInitParams) {
        // The continuation is resumed from AppLovin's initialization callback, so initialize
        // returns only once that callback has fired.
        wrapCallback(coroutineContext) { continuation ->
            appLovinSdk.initializeSdk { configuration ->
                singleInit.wasInitializedWith(initParams)
                continuation.resume(Unit)
            }
        }
    }

    private suspend fun getGaid(context: Context): String = withContext(Dispatchers.IO) {
        // getAdvertisingIdInfo is a blocking call, so it runs on the IO dispatcher; a null id
        // becomes an empty string in the test device list.
        AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty()
    }
}
