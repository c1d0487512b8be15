/*
 * Wraps an AppLovin banner view behind the mediation BannerAdapter contract. load() builds an
 * AppLovinAdView sized from bannerSize for the configured zone, attaches three AppLovin listeners
 * and starts the request. Those listeners turn AppLovin callbacks into calls on loadListener and
 * showListener, which the caller sets before loading. The view property is filled by load()
 * itself, not by the success callback.
 */
package com.drabenex.xmediator.mediation.applovin

import android.content.Context
import android.view.View
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.applovin.utils.appLovin
import com.applovin.adview.AppLovinAdViewDisplayErrorCode

class AppLovinBannerAdapter(
    private val appLovinSdk: AppLovinSdk,
    private val loadParams: AppLovinLoadParams,
    private val context: Context,
    private val bannerSize: BannerSize
) : BannerAdapter {
    override var loadListener: LoadableListener? = null

    override var view: View? = null

    override var showListener: AdapterShowListener? = null

    override var networkImpressionAware: Boolean = false

    private var adView: AppLovinAdView? = null

    private val appLovinLoadListener = object : AppLovinAdLoadListener {
        override fun adReceived(ad: AppLovinAd) {
            // Reports success with the AppLovin ad id number, converted to text, as the loaded
            // identifier.
            loadListener?.onLoaded(ad.adIdNumber.toString())
        }

        override fun failedToReceiveAd(errorCode: Int) {
            // The AppLovin integer error code is passed through unchanged as adapterCode.
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(adapterCode = errorCode))
        }
    }

    private val appLovinEventListener = object : AppLovinAdViewEventListener {

        // Showed and dismissed are driven only by the banner opening and closing a fullscreen
        // view, not by the banner first appearing inside the layout.
        override fun adOpenedFullscreen(ad: AppLovinAd, adView: AppLovinAdView) {
            showListener?.onShowed()
        }

        override fun adClosedFullscreen(ad: AppLovinAd, adView: AppLovinAdView) {
            showListener?.onDismissed()
        }

        override fun adLeftApplication(ad: AppLovinAd, adView: AppLovinAdView) {
        }

        override fun adFailedToDisplay(
            ad: AppLovinAd,
            adView: AppLovinAdView,
            code: AppLovinAdViewDisplayErrorCode
        ) {
            // The AppLovin display error code is not carried in the error sent to showListener; it
            // only reaches the warning log on the next line.
            showListener?.onFailedToShow(error = AdapterShowError.ShowFailed())
            XMediatorLogger.warning(category = Category.appLovin) { "adFailedToDisplay: ${code.name}" }
        }
    }

    private val adClickListener = AppLovinAdClickListener { ad ->
        notifyClicked(ad = ad)
    }

    private fun notifyClicked(ad: AppLovinAd) {
        showListener?.onClicked()
    }

    /**
     * Called once per load() to choose the view size; the when maps each BannerSize case to
     * exactly one AppLovin size.
     */
    private fun toAdSize(): AppLovinAdSize {
        return when(bannerSize) {
            BannerSize.Phone -> AppLovinAdSize.BANNER
            BannerSize.Tablet -> AppLovinAdSize.LEADER
            BannerSize.Mrec -> AppLovinAdSize.MREC
        }
    }

    /**
     * Listeners are attached before loadNextAd so callbacks from this request reach them. Because
     * view is assigned right after the request starts, it is non-null as soon as load() returns,
     * even before adReceived or failedToReceiveAd runs.
     */
    override fun load() {
        adView = AppLovinAdView(appLovinSdk, toAdSize(), loadParams.zoneId, context)
        // generateViewId returns an id that does not clash with resource-generated view ids.
        adView!!.id = View.generateViewId()

        adView!!.setAdLoadListener(appLovinLoadListener)
        adView!!.setAdViewEventListener(appLovinEventListener)
        adView!!.setAdClickListener(adClickListener)
        adView!!.loadNextAd()
        view = adView
    }

    /**
     * Only the AppLovin view is destroyed; view and the listener properties keep their references.
     */
    override fun destroy() {
        adView?.destroy()
    }
}
