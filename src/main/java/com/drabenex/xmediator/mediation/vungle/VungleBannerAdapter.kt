/*
 * Adapts a Vungle BannerAd to the mediation BannerAdapter interface. load builds a new BannerAd
 * with a context from the context getter and a size mapped from BannerSize, attaches the single
 * bannerListener and loads it with the ad markup. The listener then forwards SDK callbacks to
 * loadListener and showListener, so callers set those before load. view stays null until
 * onAdLoaded takes it from the banner, and destroy finishes the ad, detaches the listener and
 * clears both references.
 */
package com.drabenex.xmediator.mediation.vungle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.vungle.entities.VungleLoadParams
import com.drabenex.xmediator.mediation.vungle.utils.vungle
import com.vungle.ads.BannerAd
import com.vungle.ads.BannerAdSize
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.BannerAdListener
import java.lang.ref.WeakReference

class VungleBannerAdapter(
    private val activityWeakReference: WeakReference<Activity>,
    private val application: Application,
    private val loadParams: VungleLoadParams,
    private val bannerSize: BannerSize,
) : BannerAdapter {
    override var loadListener: LoadableListener? = null
    override var view: View? = null
    override var showListener: AdapterShowListener? = null

    override var networkImpressionAware: Boolean = true

    /**
     * Holds the banner from the latest load; destroy sets it back to null.
     */
    private var bannerAd: BannerAd? = null

    private val bannerListener: BannerAdListener = object : BannerAdListener {
        override fun onAdLoaded(baseAd: BaseAd) {
            XMediatorLogger.info(Category.vungle) { "Banner.Loaded for: ${baseAd.placementId}, creativeId: ${baseAd.creativeId}" }
            // Reads the view from the field, so if destroy has already cleared bannerAd, view
            // stays null and creativeId below is reported as null.
            view = bannerAd?.bannerView
            loadListener?.onLoaded(creativeId = bannerAd?.creativeId)
        }

        override fun onAdStart(baseAd: BaseAd) {
            XMediatorLogger.debug(Category.vungle) { "Banner.OnShowed for: ${baseAd.placementId}" }
        }

        override fun onAdImpression(baseAd: BaseAd) {
            XMediatorLogger.info(Category.vungle) { "Banner.OnNetworkImpression for: ${baseAd.placementId}" }
            showListener?.onNetworkImpression()
        }

        override fun onAdEnd(baseAd: BaseAd) {
            XMediatorLogger.debug(Category.vungle) { "Banner.OnDismissed for: ${baseAd.placementId}" }
            showListener?.onDismissed()
        }

        override fun onAdLeftApplication(baseAd: BaseAd) {
            XMediatorLogger.debug(Category.vungle) { "Banner.OnLeftApplication for: ${baseAd.placementId}" }
        }

        // A click reports onClicked and then onShowed, in that order; onAdStart only logs.
        override fun onAdClicked(baseAd: BaseAd) {
            XMediatorLogger.debug(Category.vungle) { "Banner.OnClicked for: ${baseAd.placementId}" }
            showListener?.onClicked()
            showListener?.onShowed()
        }

        // loggableReason may be null, in which case the reason name passed to RequestFailed is
        // null too.
        override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
            XMediatorLogger.info(Category.vungle) { "Banner.LoadOnError: Code ${adError.code}, ${adError.loggableReason?.name} - ${adError.errorMessage}" }
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    adError.code,
                    adError.loggableReason?.name,
                    adError.errorMessage
                )
            )
        }

        override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
            XMediatorLogger.error(Category.vungle) { "Banner.ShowOnError: Code ${adError.code}, ${adError.loggableReason?.name} - ${adError.errorMessage}" }
            // The show error carries localizedMessage, while the log line above prints
            // errorMessage.
            showListener?.onFailedToShow(
                AdapterShowError.ShowFailed(
                    adError.code,
                    adError.localizedMessage
                )
            )
        }
    }

    /**
     * Phone maps to BANNER, Tablet to BANNER_LEADERBOARD and Mrec to VUNGLE_MREC; because this
     * when is an expression with no else, a new BannerSize value needs its own branch here to
     * compile.
     */
    private fun getAdSize() = when (bannerSize) {
        BannerSize.Phone -> BannerAdSize.BANNER
        BannerSize.Tablet -> BannerAdSize.BANNER_LEADERBOARD
        BannerSize.Mrec -> BannerAdSize.VUNGLE_MREC
    }

    /**
     * Evaluated on each access: with useApplicationContextForBanner set it always yields the
     * application; otherwise it yields the activity, or the application once the activity has been
     * collected.
     */
    private val context: Context
        get() {
            return if (loadParams.useApplicationContextForBanner) {
                XMediatorLogger.debug(Category.vungle) { "Using application context to load banner ad." }
                application
            } else {
                activityWeakReference.get() ?: application
            }
        }

    /**
     * With no banner loaded, the safe calls do nothing and only the fields are cleared.
     */
    override fun destroy() {
        bannerAd?.finishAd()
        bannerAd?.setAdListener(null)
        bannerAd = null
        view = null
    }

    /**
     * Each call replaces the bannerAd reference with a new instance; the previous one is not
     * finished here.
     */
    override fun load() {
        bannerAd = BannerAd(context, loadParams.placementId, getAdSize())
            .also { banner ->
                banner.setAdListener(bannerListener)
                banner.load(loadParams.adMarkup)
            }
    }
}
