/*
 * Wraps the Mintegral bidding interstitial handler behind the FullScreenCustomAdapter contract.
 * load builds a handler for the placement and unit, attaches the single shared
 * NewInterstitialListener and starts loading from the bid token. That listener forwards SDK
 * callbacks to whichever load and show listeners are set when the event arrives. isReady and show
 * both go through the stored handler, so before any load they return false and do nothing.
 */
package com.drabenex.xmediator.mediation.mintegral.adapters.bidder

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
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

internal class InterstitialBidderCustomAdapter : FullScreenCustomAdapter {

    private var handler: MBBidNewInterstitialHandler? = null
    /**
     * The load and show listener fields are read when a callback fires, not captured at load, so a
     * listener set after load still gets later events, and a null one drops them.
     */
    private var loadListener: LoadableListener? = null
    private var showListener: AdapterShowListener? = null

    private val listener = object : NewInterstitialListener {
        override fun onAdClicked(ids: MBridgeIds) {
            showListener?.onClicked()
        }

        override fun onAdShow(ids: MBridgeIds) {
            showListener?.onShowed()
        }

        override fun onResourceLoadFail(ids: MBridgeIds?, errorMsg: String) {
            XMediatorLogger.warning(Category.mintegral) { "onVideoLoadFail: $errorMsg" }
            // Takes the digits after "errorCode:" and the one-word token after "errorMsg is". For
            // example, "errorCode: 3 errorMessage: no fill errorMsg is EXCEPTION" gives code 3 and
            // message EXCEPTION. A message in any other shape gives a null code and unknown_error.
            val result = Regex("errorCode: (\\d+) errorMessage: (.+) errorMsg is (\\w+)")
                .find(errorMsg)?.groupValues
            // toIntOrNull turns a digit run too long for Int into a null code instead of throwing.
            val errorCode = result?.get(1)?.toIntOrNull()
            val errorMessage = result?.get(3) ?: "unknown_error"
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(errorCode, errorMessage))
        }

        override fun onShowFail(ids: MBridgeIds, errorMsg: String) {
            XMediatorLogger.warning(Category.mintegral) { "onShowFail: $errorMsg" }
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(errorName = errorMsg))
        }

        override fun onResourceLoadSuccess(ids: MBridgeIds?) {
            loadListener?.onLoaded()
        }

        override fun onAdCloseWithNIReward(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
            // unhandled
        }

        override fun onEndcardShow(ids: MBridgeIds?) {
            // unhandled
        }

        override fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
            showListener?.onDismissed()
        }

        override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
            // unhandled
        }

        override fun onVideoComplete(ids: MBridgeIds?) {
            // unhandled
        }
    }

    override fun load(activity: Activity, loadParams: MintegralLoadParams) {
        val loadedHandler = MBBidNewInterstitialHandler(
            activity,
            loadParams.placementId,
            loadParams.unitId
        )
        // The listener is attached before loadFromBid so callbacks raised by this request reach
        // it.
        loadedHandler.setInterstitialVideoListener(listener)
        loadedHandler.loadFromBid(loadParams.bidToken)
        // Assigned only after loading starts, so isReady stays false until here; each load
        // replaces the previous handler.
        handler = loadedHandler
    }

    override fun destroy() {
        // Clears the SDK listener but keeps the handler, so isReady and show still act on it
        // afterwards.
        handler?.setInterstitialVideoListener(null)
    }

    override fun isReady() = handler?.isBidReady ?: false

    override fun setLoadListener(loadableListener: LoadableListener?) {
        loadListener = loadableListener
    }

    override fun setShowListener(showListener: AdapterShowListener?) {
        this.showListener = showListener
    }

    override fun show() {
        // With no prior load this does nothing and no show callback fires.
        handler?.showFromBid()
    }
}
