/*
 * Wraps a Unity BannerView behind the mediator's BannerAdapter. load creates the view for the
 * placement at the requested size, exposes it through view, and starts the network load. The
 * network's listener callbacks are forwarded to loadListener and showListener, which callers must
 * set before load for the results to reach them. destroy releases the network view and clears the
 * adapter's own reference to it.
 */
package com.drabenex.xmediator.mediation.unity

import android.app.Activity
import android.view.View
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.unity.utils.unity
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import java.lang.ref.WeakReference

class UnityBannerAdapter(
    private val bannerSize: BannerSize,
    private val loadParams: UnityLoadParams,
    private val activityWeakReference: WeakReference<Activity>
) : BannerAdapter {

    override var loadListener: LoadableListener? = null

    override var view: View? = null

    override var showListener: AdapterShowListener? = null

    override var networkImpressionAware: Boolean = false

    private var bannerView: BannerView? = null

    override fun destroy() {
        bannerView?.destroy()
        bannerView = null
    }

    override fun load() {
        // The activity is held weakly. If it has already been collected, no view is created and
        // the load fails with MISSING_ACTIVITY.
        activityWeakReference.get()?.let {
            // The listener is attached before load is called, so callbacks from this load reach
            // the adapter.
            bannerView = BannerView(it, loadParams.placementId, createBannerSize()).apply {
                listener = bannerListener
            }
            // view is published before the load starts, so the caller can read it as soon as
            // onLoaded fires.
            view = bannerView
            bannerView?.load()
        } ?: loadListener?.onFailedToLoad(
            AdapterLoadError.RequestFailed(
                errorName = "MISSING_ACTIVITY"
            )
        )
    }

    private fun createBannerSize(): UnityBannerSize {
        // Width and height pass through unchanged; for example, a 320x50 size becomes
        // UnityBannerSize(320, 50).
        return UnityBannerSize(bannerSize.width, bannerSize.height)
    }

    private val bannerListener = object : BannerView.Listener() {
        override fun onBannerFailedToLoad(bannerAdView: BannerView?, errorInfo: BannerErrorInfo) {
            XMediatorLogger.warning(Category.unity) {
                "onBannerFailedToLoad: ${errorInfo.errorMessage} "
            }
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    adapterCode = errorInfo.errorCode.ordinal,
                    reason = errorInfo.errorMessage
                )
            )
        }

        override fun onBannerLoaded(bannerAdView: BannerView) {
            loadListener?.onLoaded()
        }

        override fun onBannerClick(bannerAdView: BannerView?) {
            showListener?.onClicked()
        }

        override fun onBannerShown(bannerAdView: BannerView?) {
            // The network's shown event is reported as the network impression.
            showListener?.onNetworkImpression()
        }
    }
}
