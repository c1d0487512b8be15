/*
 * Two factories that turn a waterfall instance's config into a loadable adapter of one format.
 * Each asks the network wrapper for its format's adapter with the config's params and passes any
 * error on unchanged, including UnsupportedType when the network serves no ads of that kind.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.MediationNetworkWrapper
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import java.lang.ref.WeakReference

/**
 * Builds the adapter of one waterfall instance, for the ad format the factory stands for.
 */
internal interface LoadableFactory {
    /**
     * Only config.params is read from the configuration here.
     */
    suspend fun create(
        mediationNetworkWrapper: MediationNetworkWrapper,
        config: WaterfallAdapterConfiguration,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, Loadable>
}

/**
 * The success is rebuilt only to widen the rewarded adapter's type to Loadable; the value is the
 * same object.
 */
internal object RewardedLoadableFactory : LoadableFactory {
    override suspend fun create(
        mediationNetworkWrapper: MediationNetworkWrapper,
        config: WaterfallAdapterConfiguration,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, Loadable> =
        when (val result = mediationNetworkWrapper.createRewardedAdapter(config.params, application, activityWeakReference)) {
            is Either.Success -> success(result.value)
            is Either.Error -> error(result.error)
        }
}

/**
 * Same as the rewarded factory, for interstitial adapters.
 */
internal object InterstitialLoadableFactory : LoadableFactory {
    override suspend fun create(
        mediationNetworkWrapper: MediationNetworkWrapper,
        config: WaterfallAdapterConfiguration,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, Loadable> =
        when (val result = mediationNetworkWrapper.createInterstitialAdapter(config.params, application, activityWeakReference)) {
            is Either.Success -> success(result.value)
            is Either.Error -> error(result.error)
        }
}
