/*
 * Drives one fullscreen ad through load, show and destroy. Each step's work is passed as a block
 * to FullscreenStateMachine.transition together with its action. load resolves the ad on a
 * main-dispatcher scope. onLoaded then stores the ShowableAd and creates the AdNotifier used by
 * every later report. show installs an inner listener that turns adapter callbacks into notifier
 * events and public listener calls. The state these steps share, showableAd, adNotifier and
 * opportunityTracker, is set during load and read by show and isReady; destroy clears the ad and
 * cancels the scope.
 */
package com.drabenex.xmediator.core.domain.fullscreen

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.api.listeners.RewardListener
import com.drabenex.xmediator.core.api.listeners.ShowListener
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.states.FullscreenAction
import com.drabenex.xmediator.core.domain.rewarded.states.FullscreenStateMachine
import com.drabenex.xmediator.core.domain.tracking.AdNotifier
import com.drabenex.xmediator.core.domain.tracking.AdNotifierProvider
import com.drabenex.xmediator.core.domain.tracking.AdOpportunityTracker
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.toPublic
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.AdTypeLogger
import com.drabenex.xmediator.core.utils.logging.Level
import com.drabenex.xmediator.core.utils.networkName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.drabenex.xmediator.core.domain.rewarded.RewardListener as AdapterRewardListener

/**
 * One interstitial or rewarded ad: loads once through the placement's waterfall, shows once, and
 * reports every step to its listeners and to the ad server. Listener callbacks run on the main
 * dispatcher.
 */
internal class Fullscreen(
    private val placementId: String,
    internal val uuid: String,
    private val resolveShowableAd: ResolveShowableAd,
    private val adNotifierProvider: AdNotifierProvider,
    private val adTypeLogger: AdTypeLogger,
    coroutineDispatchers: CoroutineDispatchers,
) {
    var loadListener: LoadListener? = null
    var showListener: ShowListener? = null
    var rewardListener: RewardListener? = null

    /**
     * Because of SupervisorJob, one failing child coroutine does not cancel the others. The main
     * dispatcher is what puts every listener callback on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.main)
    private var showableAd: ShowableAd? = null
    private var adNotifier: AdNotifier? = null
    private var opportunityTracker: AdOpportunityTracker? = null

    /**
     * Each callback sends one error: LoadError.AlreadyUsed to loadListener, or
     * ShowError.AlreadyUsed, NotRequested or Loading through notifyShowError. Which states trigger
     * them is decided by FullscreenStateMachine.
     */
    private val stateMachine = FullscreenStateMachine(
        notifyLoadErrorAlreadyUsed = { loadListener?.onFailedToLoad(LoadError.AlreadyUsed, null) },
        notifyShowErrorAlreadyUsed = { notifyShowError(ShowError.AlreadyUsed) },
        notifyShowErrorNotRequested = { notifyShowError(ShowError.NotRequested) },
        notifyShowErrorLoading = { notifyShowError(ShowError.Loading) },
    )

    fun load(customProperties: CustomProperties) {
        log(Level.INFO) { "Called load()" }
        stateMachine.transition(FullscreenAction.Load) {
            // A new tracker is created on each load, and only when the ad opportunity toggle is
            // on. It is stored for isReady, onLoaded and show failures, and it is also passed to
            // the resolver.
            val tracker = if (XMediatorToggles.isAdOpportunityEnabled) AdOpportunityTracker() else null
            opportunityTracker = tracker
            // The resolver suspends, so it runs in the scope. Its result is handled on main
            // through the Loaded, NoFill or RequestFailed transition.
            scope.launch {
                when (val result = resolveShowableAd(customProperties, loadListener, tracker)) {
                    is Either.Success -> onLoaded(result.value)
                    is Either.Error -> onFailedToLoad(result.error)
                }
            }
        }
    }

    private fun onLoaded(ad: ShowableAd) {
        stateMachine.transition(FullscreenAction.Loaded) {
            showableAd = ad
            // adNotifier exists only after a successful load, so the adNotifier?. calls elsewhere
            // do nothing before then.
            adNotifier = adNotifierProvider.get(ad.waterfallLoaded, opportunityTracker).also { it.onLoad() }
            log(Level.INFO) { "Loaded - Network: ${ad.loadResult.networkName}" }
            loadListener?.onLoaded(ad.loadResult.toPublic())
        }
    }

    private fun onFailedToLoad(failure: WaterfallFailure) {
        // NoFill passes the waterfall's load result to the listener, while a request error has
        // none and passes null.
        when (failure) {
            is WaterfallFailure.NoFill -> stateMachine.transition(FullscreenAction.NoFill) {
                log(Level.INFO) { "No fill" }
                loadListener?.onFailedToLoad(LoadError.NoFill, failure.loadResult.toPublic())
            }
            is WaterfallFailure.RequestError -> stateMachine.transition(FullscreenAction.RequestFailed) {
                log(Level.INFO) { "Request failed - Http error: ${failure.httpError.message}" }
                loadListener?.onFailedToLoad(LoadError.RequestFailed(failure.httpError), null)
            }
        }
    }

    /**
     * Every call is counted by the tracker as ready or not ready; with no loaded ad the result is
     * false.
     */
    fun isReady(): Boolean {
        val ready = showableAd?.isReady ?: false
        opportunityTracker?.let { if (ready) it.trackReady() else it.trackNotReady() }
        return ready
    }

    fun show(activity: Activity) {
        log(Level.INFO) { "Called show()" }
        stateMachine.transition(FullscreenAction.Show) {
            // The show is skipped silently when no ad was stored.
            val ad = showableAd ?: return@transition
            if (!ad.isReady) {
                onShowFailed(ShowError.NoLongerAvailable)
                return@transition
            }
            // The listeners are attached before ad.show, so callbacks fired during show reach
            // them.
            ad.showListener = FullscreenShowListener(ad)
            ad.rewardListener = object : AdapterRewardListener {
                override fun onEarnReward() {
                    // The reward callback is relaunched on the main scope like the show callbacks,
                    // so rewardListener runs on main.
                    scope.launch {
                        log(Level.INFO) { "Earned reward" }
                        adNotifier?.notifyEarnedReward()
                        rewardListener?.onEarnedReward()
                    }
                }
            }
            ad.show(activity)
        }
    }

    fun destroy() {
        log(Level.INFO) { "Called destroy()" }
        stateMachine.transition(FullscreenAction.Destroy) {
            showableAd?.destroy()
            showableAd = null
            // After the scope is cancelled, adapter callbacks and reward callbacks launched into
            // it no longer run.
            scope.cancel()
        }
    }

    private fun onShowFailed(showError: ShowError) {
        stateMachine.transition(FullscreenAction.ShowFailed) {
            // A failed show is also marked on the notifier through onShow before the impression
            // error is sent.
            opportunityTracker?.trackFailToShow()
            adNotifier?.onShow()
            adNotifier?.notifyImpressionError(showError)
            notifyShowError(showError)
        }
    }

    private fun notifyShowError(showError: ShowError) {
        log(Level.WARN) { "Show failed: $showError" }
        showListener?.onFailedToShow(showError)
    }

    private fun notifyImpression(ad: ShowableAd) {
        adNotifier?.notifyImpression()
        // onImpression fires only when ImpressionData.from returns a value for this load result;
        // the notifier is told in either case.
        ImpressionData.from(ad.loadResult.toPublic(), placementId)?.let { impressionData ->
            showListener?.onImpression(impressionData)
        }
    }

    /**
     * The impression is counted when the ad shows, unless the network's own impression callback
     * is trusted for this network; then it is counted when that callback arrives.
     */
    private inner class FullscreenShowListener(private val ad: ShowableAd) : AdapterShowListener {
        private val usesNetworkImpression =
            XMediatorToggles.trackNetworkSdkFullscreenImpressionEnabled(ad.loadResult.networkName)

        override fun onShowed() = onMain {
            log(Level.INFO) { "Showed" }
            adNotifier?.onShow()
            showListener?.onShowed()
            // For a given ad, only one of onShowed and onNetworkImpression reports the impression,
            // chosen by usesNetworkImpression.
            if (!usesNetworkImpression) notifyImpression(ad)
        }

        override fun onNetworkImpression() = onMain {
            if (usesNetworkImpression) notifyImpression(ad)
        }

        override fun onFailedToShow(error: AdapterShowError) = onMain {
            // The adapter error is read as ShowFailed, so its adapter code and name can be carried
            // into the public ShowError.
            val showFailed = error as AdapterShowError.ShowFailed
            onShowFailed(ShowError.ShowFailed(showFailed.adapterCode, showFailed.errorName))
        }

        override fun onClicked() = onMain {
            log(Level.INFO) { "Clicked" }
            adNotifier?.notifyClick()
            showListener?.onClicked()
        }

        override fun onDismissed() = onMain {
            // Dismissal is the one adapter callback that goes through a state transition; the
            // notifier records the close before the listener hears of it.
            stateMachine.transition(FullscreenAction.Dismiss) {
                log(Level.INFO) { "Dismissed" }
                adNotifier?.notifyClose()
                showListener?.onDismissed()
            }
        }

        private fun onMain(block: () -> Unit) {
            // Any callback launched after destroy has cancelled the scope does not run.
            scope.launch { block() }
        }
    }

    private fun log(level: Level, message: () -> String) {
        adTypeLogger.log(level, message)
    }
}
