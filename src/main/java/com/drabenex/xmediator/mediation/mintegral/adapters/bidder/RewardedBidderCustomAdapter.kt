/*
 * Wraps the Mintegral bidding rewarded-video handler behind FullScreenCustomAdapter and adds
 * reward reporting. load stores the reward id, creates a handler for the placement and unit,
 * attaches one shared RewardVideoListener and starts loading from the bid token. That listener
 * forwards SDK events to the load, show and reward listeners that are current at event time. On
 * close it grants the reward only for a complete view, then reports dismissal. show chooses the
 * showFromBid overload by whether a usable reward id was given.
 */
package com.drabenex.xmediator.mediation.mintegral.adapters.bidder

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardListener
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.mintegral.MintegralLoadParams
import com.drabenex.xmediator.mediation.mintegral.domain.FullScreenCustomAdapter
import com.drabenex.xmediator.mediation.mintegral.utils.mintegral
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener

internal class RewardedBidderCustomAdapter : FullScreenCustomAdapter {

    private var handler: MBBidRewardVideoHandler? = null
    private var loadListener: LoadableListener? = null
    private var showListener: AdapterShowListener? = null
    private var rewardListener: RewardListener? = null
    /**
     * Set on every load, even to null, and read only by show.
     */
    private var rewardId: String? = null

    private val listener = object : RewardVideoListener {
        // Load success is reported from this callback; onLoadSuccess below is left unhandled.
        override fun onVideoLoadSuccess(ids: MBridgeIds) {
            loadListener?.onLoaded()
        }

        override fun onLoadSuccess(ids: MBridgeIds) {
            // unhandled
        }

        override fun onVideoLoadFail(ids: MBridgeIds, errorMsg: String) {
            XMediatorLogger.warning(Category.mintegral) { "onVideoLoadFail: $errorMsg" }
            // Same parsing as for interstitials: "errorCode: 7 errorMessage: x errorMsg is
            // TIMEOUT" yields code 7 and message TIMEOUT. An unmatched message yields a null code
            // and unknown_error.
            val result = Regex("errorCode: (\\d+) errorMessage: (.+) errorMsg is (\\w+)")
                .find(errorMsg)?.groupValues
            val errorCode = result?.get(1)?.toIntOrNull()
            val errorMessage = result?.get(3) ?: "unknown_error"
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(errorCode, errorMessage))
        }

        override fun onVideoAdClicked(ids: MBridgeIds?) {
            showListener?.onClicked()
        }

        override fun onVideoComplete(ids: MBridgeIds?) {
            // unhandled
        }

        override fun onEndcardShow(ids: MBridgeIds?) {
            // unhandled
        }

        override fun onAdShow(ids: MBridgeIds) {
            showListener?.onShowed()
        }

        override fun onAdClose(ids: MBridgeIds, rewardInfo: RewardInfo) {
            // The reward is granted only when the SDK reports a complete view, and always before
            // onDismissed, so the show listener sees dismissal after any reward.
            if (rewardInfo.isCompleteView) {
                rewardListener?.onEarnReward()
            }
            showListener?.onDismissed()
        }

        override fun onShowFail(ids: MBridgeIds, errorMsg: String) {
            XMediatorLogger.warning(Category.mintegral) { "onShowFail: $errorMsg" }
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(errorName = errorMsg))
        }
    }

    override fun load(activity: Activity, loadParams: MintegralLoadParams) {
        rewardId = loadParams.rewardId
        val loadedHandler = MBBidRewardVideoHandler(
            activity,
            loadParams.placementId,
            loadParams.unitId
        )
        // The listener is attached before loadFromBid so load callbacks from this request are not
        // missed.
        loadedHandler.setRewardVideoListener(listener)
        loadedHandler.loadFromBid(loadParams.bidToken)
        // Until this assignment isReady returns false and show does nothing.
        handler = loadedHandler
    }

    override fun show() {
        // A null, empty or whitespace-only id uses the overload without an id. Otherwise the id is
        // passed through, e.g. "coins" becomes showFromBid("coins").
        if (rewardId.isNullOrBlank()) {
            handler?.showFromBid()
        } else {
            handler?.showFromBid(rewardId)
        }
    }

    override fun destroy() {
        // Only the SDK listener is cleared. The handler and reward id stay, so isReady and show
        // still use them.
        handler?.setRewardVideoListener(null)
    }

    override fun isReady(): Boolean = handler?.isBidReady ?: false

    override fun setLoadListener(loadableListener: LoadableListener?) {
        loadListener = loadableListener
    }

    override fun setRewardedListener(listener: RewardListener?) {
        rewardListener = listener
    }

    override fun setShowListener(showListener: AdapterShowListener?) {
        this.showListener = showListener
    }
}
