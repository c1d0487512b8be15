/*
 * Loads and shows an ironSource demand-only banner for a single instance id. load() checks for the
 * activity and claims the id in a companion set shared by all adapters, so a second adapter with
 * the same id fails with ALREADY_LOADED. It then creates the banner layout, exposes it as view,
 * and requests the ad with or without a payload. The SDK reports back through one listener object,
 * which sends load results to loadListener and clicks and impressions to showListener.
 */
package com.drabenex.xmediator.mediation.ironsource

import android.app.Activity
import android.view.View
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.ironsource.utils.ironSource
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener
import com.ironsource.mediationsdk.logger.IronSourceError
import java.lang.ref.WeakReference

internal class IronSourceBannerAdapter(
    private val activityWeakReference: WeakReference<Activity>,
    private val loadParams: IronSourceLoadParams,
    private val bannerSize: BannerSize
) : BannerAdapter {

    override var loadListener: LoadableListener? = null
    override var view: View? = null
    override var showListener: AdapterShowListener? = null
    override var networkImpressionAware: Boolean = false

    companion object {
        /**
         * Holds the instance ids claimed by live adapters. An id stays here from a successful
         * claim in load() until destroy() runs on that same adapter.
         */
        internal val adunitsInUse = HashSet<String>()
    }

    private var bannerLayout: ISDemandOnlyBannerLayout? = null
    /**
     * This is true only after this adapter has added its own id, so destroy() never releases a
     * claim held by another adapter.
     */
    private var registeredInUse = false

    private val listener = object : ISDemandOnlyBannerListener {
        override fun onBannerAdClicked(instanceId: String?) {
            XMediatorLogger.debug(Category.ironSource) { "onClicked" }
            showListener?.onClicked()
        }

        override fun onBannerAdLoadFailed(instanceId: String?, error: IronSourceError?) {
            XMediatorLogger.info(Category.ironSource) { "onFailedToLoad ${error?.errorCode}" }
            // The code and message are passed on unchanged, and both are null when the SDK gives
            // no error.
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    adapterCode = error?.errorCode,
                    reason = error?.errorMessage
                )
            )
        }

        override fun onBannerAdLoaded(instanceId: String?) {
            XMediatorLogger.info(Category.ironSource) { "onLoad" }
            loadListener?.onLoaded()
        }

        override fun onBannerAdLeftApplication(instanceId: String?) {
            XMediatorLogger.info(Category.ironSource) { "onBannerAdLeftApplication" }
        }

        override fun onBannerAdShown(instanceId: String?) {
            showListener?.onShowed()
        }
    }

    override fun destroy() {
        XMediatorLogger.info(Category.ironSource) { "onDestroy" }
        if (registeredInUse) {
            IronSource.destroyISDemandOnlyBanner(loadParams.instanceId)
            adunitsInUse.remove(loadParams.instanceId)
        }
        // The flag is reset after the check, so repeated destroy() calls don't destroy or unclaim
        // the banner twice.
        registeredInUse = false
        // Detaching the listener stops late SDK callbacks from reaching this adapter's listeners.
        bannerLayout?.removeBannerListener()
        bannerLayout = null
    }

    private fun toIronSourceBannerSize(bannerSize: BannerSize): ISBannerSize {
        return when (bannerSize) {
            BannerSize.Mrec -> ISBannerSize.RECTANGLE
            BannerSize.Phone -> ISBannerSize.BANNER
            // Tablet has no predefined ironSource constant, so a custom size is built from the
            // BannerSize's own width and height.
            BannerSize.Tablet -> ISBannerSize(bannerSize.width, bannerSize.height)
        }
    }

    override fun load() {
        XMediatorLogger.debug(Category.ironSource) { "onLoad" }
        val currentActivity = activityWeakReference.get()
        if (currentActivity == null) {
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    reason = "MISSING_ACTIVITY"
                )
            )
            return
        }

        // This check comes before any SDK call. A failure here leaves registeredInUse false, so
        // this adapter's destroy() leaves the other adapter's claim in place.
        if (adunitsInUse.contains(loadParams.instanceId)) {
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    reason = "ALREADY_LOADED"
                )
            )
            return
        }

        // The claim is made before the layout exists, and only destroy() releases it, even if the
        // load later fails.
        registeredInUse = true
        adunitsInUse.add(loadParams.instanceId)

        bannerLayout = IronSource.createBannerForDemandOnly(currentActivity, toIronSourceBannerSize(bannerSize))

        bannerLayout?.setBannerDemandOnlyListener(listener)
        view = bannerLayout

        // A non-null payload selects the ad-markup load, and a null payload falls through to the
        // plain instance load.
        loadParams.payload?.let {
            XMediatorLogger.debug(Category.ironSource) { "cargando payload: $it" }
            IronSource.loadISDemandOnlyBannerWithAdm(currentActivity, bannerLayout, loadParams.instanceId, it)
        } ?: run {
            XMediatorLogger.debug(Category.ironSource) { "cargando sin payload" }
            IronSource.loadISDemandOnlyBanner(currentActivity, bannerLayout, loadParams.instanceId)
        }
    }
}
