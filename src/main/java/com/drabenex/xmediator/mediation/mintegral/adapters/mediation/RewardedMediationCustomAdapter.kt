/*
 * Adapts the Mintegral rewarded-video handler to the mediator's full-screen adapter contract and
 * also reports earned rewards. load first stores the reward id from the params, then builds the
 * handler, attaches the shared listener and starts loading. show passes that reward id to the SDK
 * only when it is not blank. Load failures reach the load listener by two paths: onLoadFailed
 * passes the given name with no code, and onVideoLoadFail parses a code and name out of the SDK
 * message.
 */
package com.drabenex.xmediator.mediation.mintegral.adapters.mediation

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardListener
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.mintegral.ExtendedRewardVideoListener
import com.drabenex.xmediator.mediation.mintegral.MintegralLoadParams
import com.drabenex.xmediator.mediation.mintegral.domain.FullScreenCustomAdapter
import com.drabenex.xmediator.mediation.mintegral.utils.mintegral
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

internal class RewardedMediationCustomAdapter : FullScreenCustomAdapter {

    private var rewardVideoHandler: MBRewardVideoHandler? = null
    private var loadListener: LoadableListener? = null
    private var showListener: AdapterShowListener? = null
    private var rewardListener: RewardListener? = null
    /**
     * Read by show, so it reflects the most recent load call.
     */
    private var rewardId: String? = null

    override fun load(activity: Activity, loadParams: MintegralLoadParams) {
        rewardId = loadParams.rewardId
        rewardVideoHandler =
            MBRewardVideoHandler(activity, loadParams.placementId, loadParams.unitId).apply {
                // listener is initialised during construction, before any call to load, even
                // though it is declared further down.
                setRewardVideoListener(listener)
                load()
            }
    }

    override fun show() {
        // Null, empty and whitespace-only ids all fall back to show() without an id.
        if (rewardId.isNullOrBlank()) {
            rewardVideoHandler?.show()
        } else {
            rewardVideoHandler?.show(rewardId)
        }
    }

    /**
     * Only detaches the listener; the handler stays in place, and the result is Unit in both
     * branches.
     */
    override fun destroy() =
        rewardVideoHandler?.setRewardVideoListener(null) ?: Unit

    override fun isReady(): Boolean =
        rewardVideoHandler?.isReady ?: false

    override fun setLoadListener(loadListener: LoadableListener?) {
        this.loadListener = loadListener
    }

    override fun setRewardedListener(rewardListener: RewardListener?) {
        this.rewardListener = rewardListener
    }

    override fun setShowListener(showListener: AdapterShowListener?) {
        this.showListener = showListener
    }

    private val listener = object : ExtendedRewardVideoListener {

        override fun onAdClose(mBridgeIds: MBridgeIds, rewardInfo: RewardInfo) {
            // A reward is reported only for a completed view, and it comes before onDismissed, so
            // listeners learn of the reward before they see the dismissal.
            if (rewardInfo.isCompleteView) {
                rewardListener?.onEarnReward()
            }
            showListener?.onDismissed()
        }

        override fun onAdShow(mBridgeIds: MBridgeIds) {
            showListener?.onShowed()

        }

        override fun onEndcardShow(mBridgeIds: MBridgeIds) {}

        // Passes the name on unchanged, with no adapter code.
        override fun onLoadFailed(errorName: String) {
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(errorName = errorName))
        }

        // Not reported as loaded; only onVideoLoadSuccess calls onLoaded.
        override fun onLoadSuccess(mBridgeIds: MBridgeIds) {}

        override fun onShowFail(mBridgeIds: MBridgeIds, errorMsg: String) {
            XMediatorLogger.warning(Category.mintegral) { "onShowFail: $errorMsg" }
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(errorName = errorMsg))
        }

        override fun onVideoAdClicked(mBridgeIds: MBridgeIds) {
            showListener?.onClicked()
        }

        override fun onVideoComplete(mBridgeIds: MBridgeIds) {}

        override fun onVideoLoadFail(mBridgeIds: MBridgeIds, errorMsg: String) {
            XMediatorLogger.warning(Category.mintegral) { "onVideoLoadFail: $errorMsg" }
            // For "errorCode: 12 errorMessage: a b errorMsg is abc", the code is 12 and the name
            // is "abc". If the text does not match, the code is null and the name is
            // "unknown_error".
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

        // Gives Unit when no load listener is set.
        override fun onVideoLoadSuccess(mBridgeIds: MBridgeIds) =
            loadListener?.onLoaded() ?: Unit
    }
}
