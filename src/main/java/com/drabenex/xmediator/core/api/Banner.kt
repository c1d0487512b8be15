/*
 * Loads mediated banner ads and keeps one shown inside an embeddable view, reloading it on retry
 * and refresh timers. A load request goes through the BannerStateMachine. Inside the block the
 * machine runs, a coroutine fetches prebids on the IO dispatcher, resolves the waterfall on the
 * main dispatcher, and routes the Either result to loaded, no-fill or request-error handling. On
 * success the adapter from the result is inflated into the view, a BannerShowListener forwards its
 * callbacks, and either an impression tracker or the network's own callback reports the
 * impression. No-fill and request errors schedule a retry whose delay grows each time; a loaded ad
 * schedules the next refresh on the legacy timer or, when the autorefresh V2 toggle is on, on
 * timers fed by the view's beingShownFlow. Every coroutine shares one scope, which destroy cancels
 * along with the timers, the adapter and the tracker.
 */
package com.drabenex.xmediator.core.api

import android.app.Activity
import android.view.View
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.api.listeners.ShowListener
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.StateMachine
import com.drabenex.xmediator.core.domain.banner.AppVisibility
import com.drabenex.xmediator.core.domain.banner.AppVisibilityState
import com.drabenex.xmediator.core.domain.banner.AutorefreshTime
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerLifecycleHandler
import com.drabenex.xmediator.core.domain.banner.DefaultImpressionTrackerFactory
import com.drabenex.xmediator.core.domain.banner.EmbeddableInflater
import com.drabenex.xmediator.core.domain.banner.ImpressionResult
import com.drabenex.xmediator.core.domain.banner.ImpressionTracker
import com.drabenex.xmediator.core.domain.banner.ImpressionTrackerFactory
import com.drabenex.xmediator.core.domain.banner.RefreshTimer
import com.drabenex.xmediator.core.domain.banner.Timer
import com.drabenex.xmediator.core.domain.banner.ViewabilityConfiguration
import com.drabenex.xmediator.core.domain.banner.Viewable
import com.drabenex.xmediator.core.domain.banner.states.BannerAction
import com.drabenex.xmediator.core.domain.banner.states.BannerStateMachine
import com.drabenex.xmediator.core.domain.banner.states.onBannerDestroy
import com.drabenex.xmediator.core.domain.banner.states.onLoad
import com.drabenex.xmediator.core.domain.banner.states.onLoadSuccess
import com.drabenex.xmediator.core.domain.banner.states.onNoFill
import com.drabenex.xmediator.core.domain.banner.states.onRequestFailed
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.RetryLoadConfiguration
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.prebid.entities.toPrebiddingResult
import com.drabenex.xmediator.core.domain.tracking.AdNotifier
import com.drabenex.xmediator.core.domain.tracking.AdNotifierProvider
import com.drabenex.xmediator.core.domain.waterfall.actions.ResolveWaterfallInterface
import com.drabenex.xmediator.core.domain.waterfall.actions.prebid.GetBidsDefault
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalLoadResult
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded
import com.drabenex.xmediator.core.domain.waterfall.entities.result.toPublic
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.networkName
import com.drabenex.xmediator.core.utils.logging.AdTypeLogger
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.Level
import com.drabenex.xmediator.core.utils.logging.Level.DEBUG
import com.drabenex.xmediator.core.utils.logging.Level.INFO
import com.drabenex.xmediator.core.utils.logging.Level.WARN
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The constructor is internal, so callers get instances through create. The three factories build
 * the V2 autorefresh and autoload timers and the impression tracker; autorefreshTimer is the timer
 * the legacy refresh path uses.
 */
@Suppress("LongParameterList", "TooManyFunctions")
class Banner internal constructor(
    val placementId: String,
    internal val uuid: String,
    private val embeddableInflater: EmbeddableInflater,
    private val resolveWaterfall: ResolveWaterfallInterface,
    private val autorefreshTimer: Timer,
    private var autoRefreshTime: AutorefreshTime,
    private val bannerLifecycleHandler: BannerLifecycleHandler,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val getBidsDefault: GetBidsDefault,
    private val retryLoadConfiguration: RetryLoadConfiguration,
    private val appVisibilityState: AppVisibilityState = AppVisibilityState(),
    private val adNotifierProvider: AdNotifierProvider,
    private val adTypeLogger: AdTypeLogger,
    private val autoRefreshTimerFactory: RefreshTimerFactory = DefaultRefreshTimerFactory(),
    private val autoLoadTimerFactory: RefreshTimerFactory = DefaultRefreshTimerFactory(),
    private val impressionTrackerFactory: ImpressionTrackerFactory = DefaultImpressionTrackerFactory(),
) {
    /**
     * The machine is handed notifyLoadErrorAlreadyUsed, which is the only code path that reports
     * LoadError.AlreadyUsed.
     */
    private val stateMachine = BannerStateMachine(::notifyLoadErrorAlreadyUsed)
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and the main dispatcher
     * puts listener calls and view work on the main thread; destroy cancels this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.main)

    /**
     * Set only inside load-success blocks and cleared by destroy; the V2 path checks it for null
     * to decide whether a new ad replaces the current one at once or waits.
     */
    internal var adapter: BannerAdapter? = null
        private set

    /**
     * Holds the properties of the last accepted load; retries, autorefresh and autoload reloads
     * pass this value on, not a fresh CustomProperties.
     */
    internal var customProperties: CustomProperties = CustomProperties()

    private var adNotifier: AdNotifier? = null
    /**
     * Null means the next retry waits initialDelay; every load that is not a retry resets it to
     * null, which restarts the backoff.
     */
    private var retryDelay: Int? = null
    /**
     * Cancelled at the start of each accepted load, so an older prebid or waterfall resolution
     * cannot deliver a result after a newer request has begun.
     */
    private var prebidJob: Job? = null

    /**
     * One tracker per banner, keyed by uuid; its tracking is finished before each new tracking run
     * and on destroy.
     */
    private var impressionTracker: ImpressionTracker? =
        impressionTrackerFactory.create(uuid)
    /**
     * A child of the banner scope with its own SupervisorJob, so destroying the scope also stops
     * it; app visibility pauses and resumes it.
     */
    private val retryTimer = Timer(
        SupervisorJob() + scope.coroutineContext,
        taskName = "Retry",
        uuid = uuid
    )
    /**
     * Used only on the V2 path: configureAutoloadAndRefreshTimer replaces the refresh timer for
     * each loaded ad and starts a new autoload timer.
     */
    private var autoloadTimer: RefreshTimer? = null
    private var refreshTimer: RefreshTimer? = null

    var listener: Listener? = null
    internal val viewable: Viewable?
        get() = embeddableInflater.viewable

    /**
     * Throws IllegalStateException once the inflater no longer has a view, for example after
     * destroy.
     */
    val view: View
        get() = embeddableInflater.view
            ?: throw IllegalStateException("Failed to get Banner view. Banner is already destroyed.")

    internal val currentState: StateMachine.BaseState<BannerAction>
        get() = stateMachine.state

    /**
     * Visibility observation starts before anything else runs, so a retry scheduled later is
     * already paused or resumed correctly; lifecycle initialization runs later, as a coroutine in
     * the banner scope.
     */
    init {
        observeAppVisibility()
        log(INFO) { "Banner created for waterfall: $placementId" }
        scope.launch { bannerLifecycleHandler.initialize(this@Banner) }
    }

    /**
     * Bound to one load result, so every callback reports the ad that is currently inflated, not a
     * later one.
     */
    private inner class BannerShowListener(
        private val loadResult: InternalLoadResult
    ) : AdapterShowListener {

        override fun onNetworkImpression() {
            log(INFO) { "Received showListener#onNetworkImpression" }
            listener?.onNetworkImpression(loadResult.toPublic())

            // When the network callback is used, the network's impression also counts as the show
            // and impression for tracking; otherwise the viewability tracker reports them.
            if (loadResult.usesNetworkCallback()) {
                notifyShowAndImpression(loadResult)
            }
        }

        override fun onShowed() {
            log(DEBUG) { "Received showListener#onShowed" }
            listener?.onShowed()
        }

        override fun onDismissed() {
            log(DEBUG) { "Received showListener#onDismissed" }
            listener?.onDismissed()
        }

        override fun onClicked() {
            log(INFO) { "Received showListener#onClicked" }
            adNotifier?.notifyClick()
            listener?.onClicked()
        }

        override fun onFailedToShow(adapterShowError: AdapterShowError) {
            // Not forwarded for banners.
        }
    }

    /**
     * Only the Foreground and Background values act on the retry timer; collection stops when the
     * scope is cancelled.
     */
    private fun observeAppVisibility() {
        appVisibilityState.appVisibilityFlow.onEach { appVisibility ->
            when (appVisibility) {
                AppVisibility.Foreground -> retryTimer.resume()
                AppVisibility.Background -> retryTimer.pause()
                else -> Unit
            }
        }.launchIn(scope)
    }

    /**
     * Cancelling the scope first stops pending prebid and waterfall work; the show listener is
     * detached before the adapter is destroyed so late adapter callbacks no longer reach the
     * public listener.
     */
    fun destroy() {
        log(INFO) { "Called Banner#destroy()" }
        stateMachine.onBannerDestroy {
            scope.cancel()
            embeddableInflater.destroy()
            adapter?.showListener = null
            adapter?.destroy()
            adapter = null
            autorefreshTimer.cancel()
            retryTimer.cancel()
            // The V2 timers are only created when this toggle is on, so they are only cancelled
            // then.
            if (XMediatorToggles.isBannerAutorefreshV2Enabled) {
                refreshTimer?.cancel()
                autoloadTimer?.cancel()
            }
            impressionTracker?.finishTracking()
        }
    }

    /**
     * JvmOverloads gives Java callers a no-argument load that uses empty CustomProperties.
     */
    @JvmOverloads
    fun load(customProperties: CustomProperties = CustomProperties()) {
        // With this toggle on, the current V2 refresh timer is forced to complete before the
        // manual load is issued.
        if (XMediatorToggles.isBannerManualLoadForceAutorefreshEnabled) {
            refreshTimer?.forceCompletion()
        }

        loadInternal(
            isRetry = false,
            customProperties = customProperties,
            isManualLoad = true
        )
    }

    /**
     * Pauses the refresh and autoload countdowns; the retry timer is left alone because it follows
     * app visibility instead.
     */
    internal fun pause() {
        log(INFO) { "Banner view hidden. Pausing banner." }
        autorefreshTimer.pause()
        autoloadTimer?.pause()
        refreshTimer?.pause()
    }

    internal fun resume() {
        log(INFO) { "Banner view visible. Resuming banner." }
        autorefreshTimer.resume()
        autoloadTimer?.resume()
        refreshTimer?.resume()
    }

    /**
     * All cancellation and setup happens inside the onLoad block, so a load the state machine does
     * not accept leaves the running timers and jobs untouched.
     */
    private fun loadInternal(isRetry: Boolean, customProperties: CustomProperties, isManualLoad: Boolean) {
        logLoadRequest(isManualLoad, isRetry)

        stateMachine.onLoad {
            prebidJob?.cancel()
            autorefreshTimer.cancel()
            retryTimer.cancel()
            autoloadTimer?.cancel()
            if (!isRetry) {
                retryDelay = null
            }

            this@Banner.customProperties = customProperties

            // The bids are fetched off the main thread, but the prebid notification, waterfall
            // resolution and result handling all resume on the scope's main dispatcher.
            prebidJob = scope.launch {
                val prebid = withContext(coroutineDispatchers.IO) {
                    getBidsDefault()
                }
                listener?.onPrebiddingFinished(prebid.toPrebiddingResult())
                // Uses the customProperties parameter captured for this load, even if a later load
                // replaces the field.
                val resolveWaterfallResult = resolveWaterfall(prebid, customProperties)
                handleResolveResult(resolveWaterfallResult)
            }
        }
    }

    private fun logLoadRequest(isManualLoad: Boolean, isRetry: Boolean) {
        val loadMode = if (isManualLoad) "manually" else "automatically"
        log(INFO) { "Called Banner#load() $loadMode${if (isRetry) " (retry fired)" else ""}" }
    }

    /**
     * A Success value is cast to WaterfallLoaded, so any other value type throws here. Both NoFill
     * and RequestError report the failure and then schedule a retry.
     */
    private fun handleResolveResult(resolveWaterfallResult: Either<*, *>) {
        when (resolveWaterfallResult) {
            is Either.Success -> handleLoaded(resolveWaterfallResult.value as WaterfallLoaded)
            is Either.Error -> {
                when (val waterfallError = resolveWaterfallResult.error) {
                    is WaterfallFailure.NoFill -> {
                        handleNoFill(waterfallError)
                        scheduleRetry()
                    }
                    is WaterfallFailure.RequestError -> {
                        handleRequestError(waterfallError)
                        scheduleRetry()
                    }
                }
            }
        }
    }

    /**
     * The autorefresh V2 toggle decides, for each load, whether the new ad goes through the legacy
     * path or the timer-gated V2 path.
     */
    private fun handleLoaded(waterfallLoaded: WaterfallLoaded) {
        log(INFO) { "Banner Loaded - Network: ${waterfallLoaded.loadResult.networkName}" }
        log(DEBUG) { "Banner Loaded - Result: ${waterfallLoaded.loadResult}" }
        if (XMediatorToggles.isBannerAutorefreshV2Enabled) {
            handleLoadedAutorefreshV2(waterfallLoaded)
        } else {
            handleLoadedLegacy(waterfallLoaded)
        }
    }

    /**
     * A new ad notifier is created for each load; the previous adapter loses its show listener
     * before being replaced and is destroyed only when bannerDestroyOnRefresh is on.
     */
    private fun handleLoadedLegacy(waterfallLoaded: WaterfallLoaded) {
        stateMachine.onLoadSuccess {
            adNotifier = adNotifierProvider.get(waterfallLoaded)
            adNotifier?.onLoad()
            adapter?.showListener = null
            if (XMediatorToggles.bannerDestroyOnRefresh) {
                adapter?.destroy()
            }
            adapter = waterfallLoaded.loadable as BannerAdapter
            // Reading view here throws if the inflater has no view; a hidden view only produces a
            // debug log and does not stop the inflate.
            if (view.isShown.not()) {
                log(DEBUG) { "Banner loaded but view is not shown." }
            }
            embeddableInflater.inflate(adapter!!)
            listener?.onLoaded(waterfallLoaded.loadResult.toPublic())
            adapter?.showListener = BannerShowListener(waterfallLoaded.loadResult)
            maybeStartViewabilityTracking(waterfallLoaded)
        }
        // Runs after the state-machine block, taking the refresh interval from the new ad's
        // configuration and scheduling the next automatic load with it.
        autoRefreshTime = waterfallLoaded.loadResult.adConfiguration.autoRefresh
        scheduleAutorefresh(autoRefreshTime)
    }

    /**
     * The whole swap is wrapped in a lambda so it can run immediately or later as a subscriber of
     * the refresh timer.
     */
    private fun handleLoadedAutorefreshV2(waterfallLoaded: WaterfallLoaded) {
        val loadAction = {
            stateMachine.onLoadSuccess {
                adNotifier = adNotifierProvider.get(waterfallLoaded)
                adNotifier?.onLoad()
                adapter?.showListener = null
                if (XMediatorToggles.bannerDestroyOnRefresh) {
                    adapter?.destroy()
                }
                adapter = waterfallLoaded.loadable as BannerAdapter
                if (view.isShown.not()) {
                    log(DEBUG) { "Banner loaded but view is not shown." }
                }

                embeddableInflater.inflate(adapter!!)
                listener?.onLoaded(waterfallLoaded.loadResult.toPublic())
                adapter?.showListener = BannerShowListener(waterfallLoaded.loadResult)
                maybeStartViewabilityTracking(waterfallLoaded)

                // Only an AutorefreshTime.Milliseconds value starts the V2 timers; any other value
                // leaves no automatic reload scheduled.
                autoRefreshTime = waterfallLoaded.loadResult.adConfiguration.autoRefresh
                val autoRefreshTimeValue = autoRefreshTime
                if (autoRefreshTimeValue is AutorefreshTime.Milliseconds) {
                    configureAutoloadAndRefreshTimer(
                        autoRefreshTimeValue
                    )
                }
            }
        }

        // A new ad only replaces the current one once the refresh timer completes.
        if (adapter == null) {
            loadAction()
        } else {
            refreshTimer?.subscribe {
                loadAction()
            }
        }
    }

    /**
     * The autoload timer fires 1 ms after scheduling, counted against beingShownFlow, and starts
     * an automatic, non-retry load. That load's result waits on the refresh timer because an
     * adapter already exists. Example: with autoRefresh 30000, the next ad starts loading almost
     * at once but replaces the current one only when the 30000 ms refresh timer completes. Both
     * timers require viewable to be non-null.
     */
    private fun configureAutoloadAndRefreshTimer(autoRefreshTimeValue: AutorefreshTime.Milliseconds) {
        autoloadTimer = autoLoadTimerFactory.create(
            SupervisorJob() + coroutineDispatchers.main,
            "NewAutoload",
            uuid,
            viewable!!.beingShownFlow
        ).also {
            it.subscribe {
                loadInternal(
                    isRetry = false,
                    customProperties = customProperties,
                    isManualLoad = false
                )
            }
            it.schedule(1L)
        }

        // The previous refresh timer is cancelled before being replaced; the new one cancels
        // itself when it completes, which ends its countdown after its subscribers fire.
        refreshTimer?.cancel()
        refreshTimer = autoRefreshTimerFactory.create(
            SupervisorJob() + coroutineDispatchers.main,
            "NewAutorefresh",
            uuid,
            viewable!!.beingShownFlow
        ).apply { subscribe { refreshTimer?.cancel() } }
        refreshTimer?.schedule(autoRefreshTimeValue.value)
    }

    /**
     * The no-fill report includes the public load result, unlike the request-error report.
     */
    private fun handleNoFill(noFill: WaterfallFailure.NoFill) {
        log(INFO) { "Banner No Fill" }
        log(DEBUG) { "Banner No Fill - Result: ${noFill.loadResult}" }
        stateMachine.onNoFill {
            listener?.onFailedToLoad(LoadError.NoFill, noFill.loadResult.toPublic())
        }
    }

    /**
     * A request failure has no waterfall result, so the listener gets null and only the HTTP
     * error.
     */
    private fun handleRequestError(requestError: WaterfallFailure.RequestError) {
        log(INFO) { "Banner Request Failed - Http error: ${requestError.httpError.message}" }
        stateMachine.onRequestFailed {
            listener?.onFailedToLoad(
                LoadError.RequestFailed(requestError.httpError),
                null
            )
        }
    }

    /**
     * Reports AlreadyUsed with no load result.
     */
    private fun notifyLoadErrorAlreadyUsed() {
        log(WARN) { "Cannot perform load. Banner already used." }
        listener?.onFailedToLoad(LoadError.AlreadyUsed, null)
    }

    /**
     * Only an enabled configuration retries. The delay grows when the timer fires, before the
     * reload. Example: initialDelay 2000, multiplier 2.0, maxDelay 10000 gives waits of 2000, 4000
     * and 8000, then min(16000, 10000) = 10000 from then on.
     */
    private fun scheduleRetry() {
        if (retryLoadConfiguration is RetryLoadConfiguration.Enabled) {
            val delay = retryDelay ?: retryLoadConfiguration.initialDelay
            retryTimer.schedule(delay.toLong()) {
                retryDelay = min((delay * retryLoadConfiguration.multiplier).toInt(), retryLoadConfiguration.maxDelay)
                loadInternal(
                    isRetry = true,
                    customProperties = customProperties,
                    isManualLoad = false
                )
            }
        }
    }

    /**
     * True when the ad's viewability configuration asks for the network callback, or when the
     * toggle enables network-SDK impression tracking for this result's network.
     */
    private fun InternalLoadResult.usesNetworkCallback(): Boolean {
        val shouldEnableViewabilityTracker =
            viewabilityConfiguration?.useNetworkCallback == true ||
                XMediatorToggles.trackNetworkSdkBannerImpressionEnabled(networkName)
        return shouldEnableViewabilityTracker
    }

    /**
     * onShow is sent before notifyImpression; if ImpressionData.from returns null, the public
     * listener gets no onImpression, though the notifier calls still happen.
     */
    private fun notifyShowAndImpression(loadResult: InternalLoadResult) {
        log(INFO) { "Banner Impression - Network: ${loadResult.networkName}" }
        adNotifier?.onShow()
        adNotifier?.notifyImpression()
        ImpressionData.from(loadResult.toPublic(), placementId)?.let { impressionData ->
            listener?.onImpression(impressionData)
        }
    }

    /**
     * The tracker is skipped only when the result uses the network callback and the adapter is
     * network-impression aware; if either is false, viewability tracking starts.
     */
    private fun maybeStartViewabilityTracking(waterfallLoaded: WaterfallLoaded) {
        val shouldStartViewabilityTracker = !(
            waterfallLoaded.loadResult.usesNetworkCallback() &&
                adapter?.networkImpressionAware == true
            )

        if (shouldStartViewabilityTracker) {
            startViewabilityTracking(waterfallLoaded)
        }
    }

    /**
     * Any previous tracking is finished first. A null configuration falls back to
     * ViewabilityConfiguration.default, and a null viewable returns without tracking.
     */
    private fun startViewabilityTracking(waterfallLoaded: WaterfallLoaded) {
        XMediatorLogger.debug(category = Category.Banner, message = { "Banner viewability enabled" })
        val loadResult = waterfallLoaded.loadResult
        impressionTracker?.finishTracking()
        val bannerViewabilityConfig = loadResult.viewabilityConfiguration
            ?: XMediatorLogger.warning(
                category = Category.Banner,
                message = { "Banner viewability config is null, using default." }
            ).let {
                ViewabilityConfiguration.default
            }

        val bannerViewable = viewable ?: XMediatorLogger.warning(
            category = Category.Banner,
            message = { "Viewable is null" }
        ).let {
            return
        }

        // Read once, before tracking starts, so the callback uses the adapter state at the time
        // tracking began.
        val networkReportsImpression = adapter?.networkImpressionAware == true
        impressionTracker?.startTracking(bannerViewable, bannerViewabilityConfig) { impressionResult ->
            when {
                impressionResult == ImpressionResult.Success -> {
                    log(INFO) { "Impression result success." }
                    notifyShowAndImpression(loadResult)
                    // When the adapter does not report impressions itself, the tracker's success
                    // also stands in for the public onNetworkImpression.
                    if (!networkReportsImpression) {
                        listener?.onNetworkImpression(loadResult.toPublic())
                    }
                }
                impressionResult is ImpressionResult.Error -> {
                    log(WARN) {
                        "Impression result error: code=${impressionResult.code}, " +
                            "message=${impressionResult.message}"
                    }
                    // Impression errors are always logged, but reach the notifier as onShow plus
                    // an impression error only when this toggle is on.
                    if (XMediatorToggles.bannerImpressionErrorEnabled) {
                        adNotifier?.onShow()
                        adNotifier?.notifyImpressionError(ShowError.ShowFailed(impressionResult.code))
                    }
                }
            }
        }
    }

    /**
     * Legacy path: only a Milliseconds value schedules a reload, which is an automatic, non-retry
     * load using the last customProperties.
     */
    private fun scheduleAutorefresh(autoRefreshTime: AutorefreshTime) {
        if (autoRefreshTime is AutorefreshTime.Milliseconds) {
            autorefreshTimer.schedule(autoRefreshTime.value) {
                loadInternal(
                    isRetry = false,
                    customProperties = customProperties,
                    isManualLoad = false
                )
            }
        }
    }

    /**
     * Routes every banner log line through the per-ad-type logger; the message lambda is passed on
     * as it is.
     */
    private fun log(level: Level, message: () -> String) {
        adTypeLogger.log(level, message)
    }

    companion object {

        /**
         * Creates a Banner for loading and showing banner ads
         * @param activity the activity from which the banner will be shown
         * @param placementId the placement id of the banner
         * @param size one of the possible sizes of the banner (phone, tablet, mrec)
         */
        @JvmOverloads
        @JvmStatic
        fun create(
            activity: Activity,
            placementId: String,
            size: Size,
            test: Boolean = false,
            verbose: Boolean = false
        ): Banner {
            // Throws IllegalStateException when the DI component is not initialized.
            check(DIComponent.isInitialized()) {
                "XMediator has not been initialized yet. " +
                    "Make sure to call XMediator.initialize()"
            }
            return DIComponent.createBanner(activity, placementId, size, test, verbose)
        }
    }

    /**
     * Gives empty defaults for the show-side callbacks and onNetworkImpression; the load callbacks
     * inherited from LoadListener get no defaults here.
     */
    interface Listener : LoadListener, ShowListener {

        override fun onShowed() {
        }

        override fun onDismissed() {
        }

        override fun onFailedToShow(showError: ShowError) {
        }

        /**
         * Called from BannerShowListener when the network reports an impression, and from tracker
         * success when the adapter is not network-impression aware.
         */
        fun onNetworkImpression(loadResult: LoadResult) {
        }
    }

    /**
     * The constructor is private, so these three objects are the only sizes; each holds a fixed
     * width and height pair.
     */
    sealed class Size private constructor(val width: Int, val height: Int) {
        object Phone : Size(320, 50)
        object Tablet : Size(728, 90)
        object Mrec : Size(300, 250)
    }
}
