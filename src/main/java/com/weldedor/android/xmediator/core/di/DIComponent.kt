/*
 * Holds process-wide SDK wiring as a singleton. startWith builds the activity provider and stores
 * the test and verbose flags, and each provide method assembles a fresh ad facade on every call.
 * Each facade gets its own event notifier, passed both to the facade and to the factory that
 * builds its wrappers. All interstitial and rewarded facades share one NotifiedEcpmService
 * instance, and CMP services share one lazily created dispatcher set. startWith must run before
 * anything reads activityProvider.
 */
package com.weldedor.android.xmediator.core.di

import android.app.Activity
import com.drabenex.xmediator.core.domain.cmp.CMPProviderFactory
import com.drabenex.xmediator.core.domain.cmp.CMPProviderService
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.weldedor.android.xmediator.core.api.BannerAds
import com.weldedor.android.xmediator.core.api.InterstitialAds
import com.weldedor.android.xmediator.core.api.RewardedAds
import com.weldedor.android.xmediator.core.banner.BannerEventNotifier
import com.weldedor.android.xmediator.core.banner.BannerWrapperFactory
import com.weldedor.android.xmediator.core.domain.context.DefaultActivityProvider
import com.weldedor.android.xmediator.core.domain.context.MediationActivityProvider
import com.weldedor.android.xmediator.core.domain.context.NotifiedEcpmService
import com.weldedor.android.xmediator.core.domain.context.ToggleableActivityProvider
import com.weldedor.android.xmediator.core.fullscreen.AutoLoadingAdFactory
import com.weldedor.android.xmediator.core.fullscreen.FullscreenAds
import com.weldedor.android.xmediator.core.fullscreen.FullscreenEventNotifier
import com.weldedor.android.xmediator.core.fullscreen.InterstitialFullscreenWrapperFactory
import com.weldedor.android.xmediator.core.fullscreen.RewardedFullscreenWrapperFactory

object DIComponent {
    /**
     * Set only by startWith; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var activityProvider: ToggleableActivityProvider
    internal var test: Boolean = false
    internal var verbose: Boolean = false
    internal val notifiedEcpmService = NotifiedEcpmService()
    /**
     * Created on the first provideCMPProviderService call and reused by every later one.
     */
    private val dispatchers: CoroutineDispatchers by lazy { CoroutineDispatchers() }

    fun disableDefaultActivity() {
        // Makes a call made before startWith a no-op instead of reading the uninitialized lateinit
        // field.
        if (::activityProvider.isInitialized) {
            activityProvider.removeDefaultActivity()
        }
    }

    fun provideBannerAds(): BannerAds {
        val notifier = BannerEventNotifier()
        return BannerAds(notifier, BannerWrapperFactory(notifier))
    }

    fun provideInterstitialAds(): InterstitialAds {
        val notifier = FullscreenEventNotifier<InterstitialAds.Listener>()

        // notifiedEcpmService is the object-wide instance, so every interstitial and rewarded
        // facade receives the same service.
        return InterstitialAds(
            notifier,
            FullscreenAds(
                AutoLoadingAdFactory(
                    InterstitialFullscreenWrapperFactory(notifier),
                    notifiedEcpmService
                )
            )
        )
    }

    fun provideRewardedAds(): RewardedAds {
        val notifier = FullscreenEventNotifier<RewardedAds.Listener>()
        return RewardedAds(
            notifier,
            FullscreenAds(
                AutoLoadingAdFactory(
                    RewardedFullscreenWrapperFactory(notifier),
                    notifiedEcpmService
                )
            )
        )
    }

    fun startWith(
        activity: Activity,
        test: Boolean,
        verbose: Boolean
    ) {
        // Each call builds a new provider, so a default activity dropped by disableDefaultActivity
        // comes back if startWith is called again.
        activityProvider = ToggleableActivityProvider(
            mediationActivityProvider = MediationActivityProvider(),
            defaultActivityProvider = DefaultActivityProvider(activity)
        )
        this.test = test
        this.verbose = verbose
    }

    fun provideCMPProviderService(): CMPProviderService = CMPProviderService(
        CMPProviderFactory,
        dispatchers
    )
}
