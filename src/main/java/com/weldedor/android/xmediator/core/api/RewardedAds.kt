package com.weldedor.android.xmediator.core.api

import android.app.Activity
import com.drabenex.xmediator.core.api.Rewarded
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.fullscreen.FullscreenAds
import com.weldedor.android.xmediator.core.fullscreen.FullscreenEventNotifier

/**
 * Public entry point for rewarded ads. Each call logs under the SI-REWARDED tag, then delegates to
 * the fullscreen ads or the event notifier. Both show methods return Unit, so show failures reach
 * the app only through listeners.
 */
class RewardedAds internal constructor(
    private val eventNotifier: FullscreenEventNotifier<Listener>,
    private val rewardedAds: FullscreenAds<Rewarded>,
) {

    /** Registers XMediator's lifecycle event listener **/
    fun addListener(listener: Listener) {
        XMediatorLogger.debug(Category.getRewardedTag()) { "Called #addListener: $listener" }
        eventNotifier.addListener(listener)
    }

    /** Determines whether any rewarded ad is ready to be shown **/
    fun isReady(): Boolean {
        XMediatorLogger.info(Category.getRewardedTag()) { "Is any rewarded ready" }
        return rewardedAds.isReady
    }

    /** Determines whether a rewarded is ready to be shown **/
    fun isReady(placementId: String): Boolean {
        XMediatorLogger.info(Category.getRewardedTag()) { "Is rewarded ready for placementId $placementId" }
        return rewardedAds.isReady(placementId)
    }

    /** Loads a rewarded ad content **/
    fun load(placementId: String) {
        XMediatorLogger.info(Category.getRewardedTag()) { "Load ad with placementId $placementId" }
        rewardedAds.load(placementId)
    }

    /** Removes previously added XMediator's lifecycle event listener **/
    fun removeListener(listener: Listener) {
        XMediatorLogger.debug(Category.getRewardedTag()) { "Called #removeListener: $listener" }
        eventNotifier.removeListener(listener)
    }

    /** Shows any rewarded ad **/
    fun show(activity: Activity) {
        XMediatorLogger.info(Category.getRewardedTag()) { "Show any rewarded" }
        when (val result = rewardedAds.show(activity)) {
            is Either.Error -> {
                // No placement was chosen here, so the failure is logged and reported to listeners
                // with an empty placementId.
                logShowError("", result.error)
                // Listeners are notified before the method returns; nothing is thrown or handed
                // back to the caller.
                eventNotifier.onFailedToShow("", result.error)
                result.error.error()
            }
            is Either.Success -> result.value.success()
        }
    }

    /** Shows a rewarded ad with the given placement id **/
    fun show(
        placementId: String,
        activity: Activity,
    ) {
        XMediatorLogger.info(Category.getRewardedTag()) { "Show rewarded for placementId $placementId" }
        when (val result = rewardedAds.show(placementId, activity)) {
            is Either.Error -> {
                logShowError(placementId, result.error)
                eventNotifier.onFailedToShow(placementId, result.error)
                result.error.error()
            }
            is Either.Success -> result.value.success()
        }
    }

    private fun logShowError(
        placementId: String,
        showError: ShowError,
    ) {
        // Loading is the only error logged at info level; NotRequested and every other error log
        // as warning, all with the same message.
        when (showError) {
            ShowError.NotRequested -> XMediatorLogger.warning(Category.getRewardedTag()) { "Show error for placementId $placementId: $showError" }
            ShowError.Loading -> XMediatorLogger.info(Category.getRewardedTag()) { "Show error for placementId $placementId: $showError" }
            else -> XMediatorLogger.warning(Category.getRewardedTag()) { "Show error for placementId $placementId: $showError" }
        }
    }

    private companion object

    /**
     * The overridden callbacks only forward to the FullscreenListener defaults, but onEarnedReward
     * has no body, so every implementation must define it.
     */
    interface Listener : FullscreenListener {
        /** Called when a rewarded was clicked by the user **/
        override fun onClicked(placementId: String) {
            super.onClicked(placementId)
        }

        /** Called when a rewarded was shown  **/
        override fun onImpression(
            placementId: String,
            impressionData: ImpressionData,
        ) {
            super.onImpression(placementId, impressionData)
        }

        /** Called when a rewarded was loaded and is ready to be shown  **/
        override fun onLoaded(placementId: String, loadResult: LoadResult) {
            super.onLoaded(placementId, loadResult)
        }

        /** Called when a rewarded is completed and the reward can be provided to the user  **/
        fun onEarnedReward(placementId: String)
    }
}

/**
 * Builds a new Category on every call. It is file-private, so interstitial logs keep their own
 * tag.
 */
private fun Category.Companion.getRewardedTag() = Category("SI-REWARDED")
