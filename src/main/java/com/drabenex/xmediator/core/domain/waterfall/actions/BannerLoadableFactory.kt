/*
 * Creates banner adapters for the waterfall: for a given network wrapper it asks for a banner
 * adapter of the size fixed at construction, passing along the entry's params, application and
 * activity reference. A created adapter is wrapped in BannerAdapterWrapper so it can be used as a
 * Loadable. A creation error is returned unchanged.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

import android.app.Activity
import android.app.Application

import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.domain.banner.states.BannerAdapterWrapper
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.MediationNetworkWrapper
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration

import java.lang.ref.WeakReference

internal class BannerLoadableFactory(private val bannerSize: Banner.Size) : LoadableFactory {

    override suspend fun create(
        mediationNetworkWrapper: MediationNetworkWrapper,
        config: WaterfallAdapterConfiguration,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, Loadable> {
        // Only config.params is used from the configuration, so the ad_instance params that
        // AdapterLoader adds reach the adapter through this call.
        return when (
            val result = mediationNetworkWrapper.createBannerAdapter(
                bannerSize, config.params, application, activityWeakReference
            )
        ) {
            is Either.Success -> success(BannerAdapterWrapper(result.value))
            is Either.Error -> error(result.error)
        }
    }
}
