/*
 * Wraps a banner that the ad network has already built, taken from BannerParams, as a mediation
 * BannerAdapter. With banner caching on, load() first claims the placement's HeliumBannerCache
 * entry and refuses a banner that already has a parent. Otherwise it publishes the banner as view,
 * reports loaded, and then forwards clicks and recorded impressions to showListener.
 */
package com.drabenex.xmediator.mediation.helium.adapter

import android.view.View
import com.chartboost.heliumsdk.ad.HeliumBannerAd
import com.chartboost.heliumsdk.ad.HeliumBannerAdListener
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.helium.XMediatorHeliumMediationNetwork
import com.drabenex.xmediator.mediation.helium.entities.BannerParams
import com.drabenex.xmediator.mediation.helium.utils.helium

internal class HeliumBannerAdapter(
    params: BannerParams
) : BannerAdapter {

    private val banner: HeliumBannerAd = params.ad
    private val placementId: String = params.placementId

    override var showListener: AdapterShowListener? = null
    override var loadListener: LoadableListener? = null
    override var view: View? = null
    /**
     * True because this adapter reports impressions itself, through onNetworkImpression from the
     * banner listener set in load().
     */
    override var networkImpressionAware = true

    private val adFormat = "Banner"

    /**
     * The flag is re-read on every call, so both checks in load() follow its current value; when
     * it is off, both checks are skipped.
     */
    private fun cacheIfEnabled() = if (XMediatorHeliumMediationNetwork.cacheBannerEnabled) HeliumBannerCache else null

    override fun load() {
        cacheIfEnabled()?.let {
            // remove() is true only when an entry existed, so one stored entry allows one load; a
            // repeat load for the placement fails with ALREADY_USED, and the entry is gone even if
            // the parent check below then fails.
            if (it.remove(placementId).not()) {
                loadListener?.onFailedToLoad(
                    AdapterLoadError.RequestFailed(errorName = "ALREADY_USED")
                )
                return
            }
        }

        cacheIfEnabled()?.let {
            // A View can have only one parent, so a banner still attached elsewhere cannot be
            // placed in a new container.
            if (banner.parent != null) {
                XMediatorLogger.warning(Category.helium) { "Attempted to show already attached banner." }
                loadListener?.onFailedToLoad(
                    AdapterLoadError.RequestFailed(errorName = "ALREADY_ATTACHED")
                )
                return
            }
        }

        // The banner is the view from here on, and is reported as loaded right away; later events
        // come through the banner listener.
        view = banner
        loadListener?.onLoaded()

        // ------ Helium Banner callbacks ------
        banner.setHeliumBannerAdListener(object : HeliumBannerAdListener {

            override fun onAdClicked(placementName: String) {
                XMediatorLogger.debug(Category.helium) { "$adFormat: onAdClicked" }
                showListener?.onClicked()
            }

            override fun onAdCached(
                placementName: String,
                loadId: String,
                winningBidInfo: Map<String, String>,
                error: ChartboostMediationAdException?
            ) {
                // Ignored for banners
            }

            override fun onAdImpressionRecorded(placementName: String) {
                XMediatorLogger.debug(Category.helium) { "$adFormat: onAdImpressionRecorded" }
                showListener?.onNetworkImpression()
            }
        })
    }

    override fun destroy() {
        banner.destroy()
    }
}
