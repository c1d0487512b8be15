package com.weldedor.android.xmediator.core.api

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.api.XMediatorSdk
import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.domain.cmp.CMPProviderService
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.di.DIComponent

/**
 * XMediator SDK entry point.
 *
 * This object exposes access to all the different ad types through [banner], [interstitial], and [rewarded].
 *
 * Initialization is started with [startWith], which takes the app key and a callback notified with the [InitResult].
 */
public object XMediatorAds {
    /**
     * The Provider for Interstitial Ad API
     */
    @JvmStatic
    public val interstitial: InterstitialAds = DIComponent.provideInterstitialAds()

    /**
     * The Provider for Rewarded Ad API
     */
    @JvmStatic
    public val rewarded: RewardedAds = DIComponent.provideRewardedAds()

    /**
     * The Provider for Banner Ad API
     */
    @JvmStatic
    public val banner: BannerAds = DIComponent.provideBannerAds()

    /**
     * Like the ad providers, this is resolved from DIComponent once, when the object is first
     * accessed.
     */
    @JvmStatic
    public val cmpProvider: CMPProviderService = DIComponent.provideCMPProviderService()

    /**
     * Passes the given user properties on to the SDK.
     */
    @JvmStatic
    public fun setUserProperties(userProperties: UserProperties) {
        XMediatorLogger.info(category = Category.initCategory()) { "Called #setUserProperties" }
        XMediatorSdk.setUserProperties(userProperties)
    }

    /**
     * Opens the SDK's debugging suite.
     */
    @JvmStatic
    public fun openDebuggingSuite(context: Context) {
        XMediatorSdk.openDebuggingSuite(context)
    }

    /**
     * Passes the given consent data on to the SDK.
     */
    @JvmStatic
    public fun setConsentInformation(consentInformation: ConsentInformation) {
        XMediatorLogger.info(category = Category.initCategory()) { "Called #setConsentInformation" }
        XMediatorSdk.setConsentInformation(consentInformation)
    }

    /**
     * Gets the consent data currently known to the SDK.
     */
    @JvmStatic
    public fun getConsentInformation(): ConsentInformation = XMediatorSdk.getConsentInformation()

    /**
     * Initializes the SDK with the given [appKey] and [initSettings].
     * [initCallback] is notified with the result of the initialization.
     */
    @JvmStatic
    @JvmOverloads
    public fun startWith(
        activity: Activity,
        appKey: String,
        initSettings: InitSettings = InitSettings(),
        initCallback: (InitResult) -> Unit
    ) {
        // Runs before initialize with the same test and verbose flags, so DIComponent holds them
        // before anything else reads them. BannerWrapperFactory later reads them back from
        // DIComponent.
        DIComponent.startWith(activity, initSettings.test, initSettings.verbose)
        XMediatorSdk.initialize(
            activity,
            appKey,
            initSettings,
            {
                // The callback is wrapped so the finish is logged first, then the caller's
                // callback gets the same InitResult.
                XMediatorLogger.info(category = Category.initCategory()) { "Init finished, test:${initSettings.test}, verbose: ${initSettings.verbose}" }
                initCallback.invoke(it)
            }
        )
        // This is logged after initialize returns. If init completes synchronously, "Init
        // finished" may appear before this line.
        XMediatorLogger.info(category = Category.initCategory()) { "Called #startWith, test:${initSettings.test}, verbose: ${initSettings.verbose}" }
    }
}

/**
 * Log category shared by the init-related log lines in this file.
 */
private fun Category.Companion.initCategory() = Category("SI-INIT")
