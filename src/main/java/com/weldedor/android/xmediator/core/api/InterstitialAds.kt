/*
 * Exposes interstitial ads to the app as a thin facade. Listener registration goes to the event
 * notifier, while readiness checks, loading and showing go to the fullscreen ad holder, and every
 * call is logged under one interstitial tag first. Both show methods return nothing, so a failure
 * reaches the caller only through the registered listeners' onFailedToShow callback, after it is
 * logged at a level chosen by its error kind.
 */
package com.weldedor.android.xmediator.core.api

import android.app.Activity
import com.drabenex.xmediator.core.api.Interstitial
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
 * The constructor is internal, so only code in the same module can build an instance.
 */
class InterstitialAds internal constructor(
    private val eventNotifier: FullscreenEventNotifier<Listener>,
    private val interstitialAds: FullscreenAds<Interstitial>,
) {

    /** Registers XMediator's lifecycle event listener **/
    fun addListener(listener: Listener) {
        XMediatorLogger.debug(Category.getInterstitialTag()) { "Called #addListener: $listener" }
        eventNotifier.addListener(listener)
    }

    /** Determines whether any interstitial ad is ready to be shown **/
    fun isReady(): Boolean {
        XMediatorLogger.info(Category.getInterstitialTag()) { "Is any interstitial ready" }
        // Reads the holder's isReady property, which takes no placement id.
        return interstitialAds.isReady
    }

    /** Determines whether an interstitial is ready to be shown **/
    fun isReady(placementId: String): Boolean {
        XMediatorLogger.info(Category.getInterstitialTag()) { "Is interstitial ready for placementId $placementId" }
        return interstitialAds.isReady(placementId)
    }

    /** Loads an interstitial ad content **/
    fun load(placementId: String) {
        XMediatorLogger.info(Category.getInterstitialTag()) { "Load ad with placementId $placementId" }
        interstitialAds.load(placementId)
    }

    /** Removes previously added XMediator's lifecycle event listener **/
    fun removeListener(listener: Listener) {
        XMediatorLogger.debug(Category.getInterstitialTag()) { "Called #removeListener: $listener" }
        eventNotifier.removeListener(listener)
    }

    /** Shows any interstitial ad **/
    fun show(activity: Activity) {
        XMediatorLogger.info(Category.getInterstitialTag()) { "Show any interstitial" }
        // The holder returns an Either instead of throwing, so a failed show is handled here by
        // logging it and then reporting it to listeners. A success sends nothing further from this
        // method.
        when (val result = interstitialAds.show(activity)) {
            is Either.Error -> {
                // No placement was named, so an empty placement id is used in both the log line
                // and the listener callback.
                logShowError("", result.error)
                eventNotifier.onFailedToShow("", result.error)
                result.error.error()
            }
            is Either.Success -> result.value.success()
        }
    }

    /** Shows an interstitial ad with the given placement id **/
    fun show(
        placementId: String,
        activity: Activity,
    ) {
        XMediatorLogger.info(Category.getInterstitialTag()) { "Show interstitial for placementId $placementId" }
        when (val result = interstitialAds.show(placementId, activity)) {
            is Either.Error -> {
                logShowError(placementId, result.error)
                // Listeners are told after logging, with the same placement id and error that the
                // holder returned.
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
        // Only Loading is logged at info level. NotRequested and any other ShowError are logged as
        // warnings with the same message.
        when (showError) {
            ShowError.NotRequested -> XMediatorLogger.warning(Category.getInterstitialTag()) { "Show error for placementId $placementId: $showError" }
            ShowError.Loading -> XMediatorLogger.info(Category.getInterstitialTag()) { "Show error for placementId $placementId: $showError" }
            else -> XMediatorLogger.warning(Category.getInterstitialTag()) { "Show error for placementId $placementId: $showError" }
        }
    }

    private companion object

    /**
     * Each override only calls the FullscreenListener body, so implementers can override just the
     * callbacks they need. These super calls compile only because the parent interface provides
     * those bodies.
     */
    interface Listener : FullscreenListener {
        /** Called when an interstitial was clicked by the user **/
        override fun onClicked(placementId: String) {
            super.onClicked(placementId)
        }

        /** Called when an interstitial was shown  **/
        override fun onImpression(
            placementId: String,
            impressionData: ImpressionData,
        ) {
            super.onImpression(placementId, impressionData)
        }

        /** Called when an interstitial was loaded and is ready to be shown  **/
        override fun onLoaded(placementId: String, loadResult: LoadResult) {
            super.onLoaded(placementId, loadResult)
        }
    }
}

/**
 * This extension is file-private, so the tag is visible only in this file, and each call builds a
 * new Category with the same name.
 */
private fun Category.Companion.getInterstitialTag() = Category("SI-INTERSTITIAL")
