/*
 * Adapts the Mintegral new-interstitial handler to the mediator's full-screen adapter contract.
 * load builds a handler from the placement and unit ids, attaches the one shared
 * interstitialListener and starts loading. SDK callbacks are then passed to whichever load and
 * show listeners are set when they fire; a callback that arrives while its listener is null is
 * dropped. isReady, show and destroy do nothing until load has created a handler.
 */
package com.drabenex.xmediator.mediation.mintegral.adapters.mediation

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.mintegral.MintegralLoadParams
import com.drabenex.xmediator.mediation.mintegral.domain.FullScreenCustomAdapter
import com.drabenex.xmediator.mediation.mintegral.utils.mintegral
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

internal class InterstitialMediationCustomAdapter : FullScreenCustomAdapter {

    /**
     * Null until the first load; each load replaces it with a new handler.
     */
    private var handler: MBNewInterstitialHandler? = null

    private var loadListener: LoadableListener? = null
    private var showListener: AdapterShowListener? = null

    /**
     * The same instance is attached to every handler that load creates, so callbacks always go to
     * the listeners currently stored on this adapter.
     */
    private val interstitialListener = object : NewInterstitialListener {

        override fun onAdClicked(mBridgeIds: MBridgeIds) {
            showListener?.onClicked()
        }

        override fun onAdClose(mBridgeIds: MBridgeIds, rewardInfo: RewardInfo) {
            showListener?.onDismissed()
        }

        // Ignored: closing is reported only through onAdClose.
        override fun onAdCloseWithNIReward(mBridgeIds: MBridgeIds?, rewardInfo: RewardInfo?) {}

        override fun onAdShow(mBridgeIds: MBridgeIds) {
            showListener?.onShowed()
        }

        override fun onEndcardShow(mBridgeIds: MBridgeIds) {}

        // Not reported as loaded; only onResourceLoadSuccess calls onLoaded.
        override fun onLoadCampaignSuccess(mBridgeIds: MBridgeIds) {}

        override fun onResourceLoadFail(mBridgeIds: MBridgeIds, errorMsg: String) {
            XMediatorLogger.warning(Category.mintegral) { "onResourceLoadFail: itt - $errorMsg" }
            // For "errorCode: 12 errorMessage: a b errorMsg is abc", group 1 gives code 12 and
            // group 3 gives name "abc". With no match, the code is null and the name is
            // "unknown_error". Digits too large for an Int also give a null code.
            val regex = Regex("errorCode: (\\d+) errorMessage: (.+) errorMsg is (\\w+)")
            val match = regex.find(errorMsg)
            val errorCode = match?.groupValues?.get(1)?.toIntOrNull()
            val errorName = match?.groupValues?.get(3) ?: "unknown_error"
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    adapterCode = errorCode,
                    errorName = errorName
                )
            )
        }

        override fun onResourceLoadSuccess(mBridgeIds: MBridgeIds) {
            loadListener?.onLoaded()
        }

        override fun onShowFail(mBridgeIds: MBridgeIds, errorMsg: String) {
            XMediatorLogger.warning(Category.mintegral) { "onShowFail: itt - $errorMsg" }
            // The raw SDK message is passed on as the error name without parsing.
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(errorName = errorMsg))
        }

        override fun onVideoComplete(mBridgeIds: MBridgeIds) {}
    }

    override fun load(activity: Activity, loadParams: MintegralLoadParams) {
        handler =
            MBNewInterstitialHandler(activity, loadParams.placementId, loadParams.unitId).apply {
                // The listener is attached before load() so that no load callback can arrive
                // unobserved.
                setInterstitialVideoListener(interstitialListener)
                load()
            }
    }

    /**
     * Only detaches the listener and keeps the handler, so isReady still queries the SDK
     * afterwards; the result is Unit in both branches.
     */
    override fun destroy() =
        handler?.setInterstitialVideoListener(null) ?: Unit

    override fun isReady(): Boolean =
        handler?.isReady ?: false

    override fun setLoadListener(loadListener: LoadableListener?) {
        this.loadListener = loadListener
    }

    override fun setShowListener(showListener: AdapterShowListener?) {
        this.showListener = showListener
    }

    override fun show() =
        handler?.show() ?: Unit
}
