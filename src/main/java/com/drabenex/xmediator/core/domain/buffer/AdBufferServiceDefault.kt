/*
 * Keeps preloaded ads per placement and hands them out on request, loading directly when the
 * buffer is not started or has nothing for the placement. start launches a fixed number of worker
 * coroutines that take JobWorking items from a channel fed by the TaskManager. Each worker
 * requests bids, then resolves a waterfall, and sends the result back as a ReceiveResults event on
 * the shared bufferEvents channel. getAdBuffered sends a GetAdBuffer event on that same channel
 * and waits for it. The mode flags and activityRef are mutable fields that both start and
 * getAdBuffered overwrite, and every later load reads them.
 */
package com.drabenex.xmediator.core.domain.buffer

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.domain.banner.AppVisibilityState
import com.drabenex.xmediator.core.domain.buffer.entities.AdBuffer
import com.drabenex.xmediator.core.domain.buffer.entities.BufferConfiguration
import com.drabenex.xmediator.core.domain.buffer.entities.JobWorking
import com.drabenex.xmediator.core.domain.buffer.entities.Placement
import com.drabenex.xmediator.core.domain.buffer.entities.PlacementConfiguration
import com.drabenex.xmediator.core.domain.buffer.utils.BidFactory
import com.drabenex.xmediator.core.domain.buffer.utils.ResolveWaterfallFactory
import com.drabenex.xmediator.core.domain.buffer.utils.logDebug
import com.drabenex.xmediator.core.domain.buffer.utils.logInfo
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.prebid.entities.toPrebiddingResult
import com.drabenex.xmediator.core.domain.tracking.AdOpportunityTracker
import com.drabenex.xmediator.core.domain.tracking.LoadResultNotifier
import com.drabenex.xmediator.core.domain.waterfall.actions.ResolveWaterfallInterface
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.short
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

/**
 * The default taskManager is built from the retryService and bufferEvents passed here, so the
 * service and the manager share one event channel; a custom taskManager only sees this service's
 * events if it is given the same channel.
 */
internal class AdBufferServiceDefault(
    private val dispatchers: CoroutineDispatchers,
    private val application: Application,
    private val retryService: RetryService = RetryService(AppVisibilityState(), dispatchers),
    private val bidFactory: BidFactory = BidFactory,
    private val resolveWaterfallFactory: ResolveWaterfallFactory = ResolveWaterfallFactory,
    private val bufferEvents: Channel<BufferEvent> = Channel(Channel.BUFFERED),
    private val taskManager: TaskManager = TaskManager(retryService, bufferEvents, dispatchers),
    private val adBufferLoadResultNotifierFactory: AdBufferLoadResultNotifierFactory = AdBufferLoadResultNotifierFactory()
) : AdBufferService {


    private var testMode = false
    private var verboseMode = false
    /**
     * Only ever set to true; while false, getAdBuffered skips the buffer and loads every request
     * directly.
     */
    private var started = false
    /**
     * Replaced on every getAdBuffered and start call, so bid and waterfall creation use whichever
     * activity was passed most recently.
     */
    private var activityRef: WeakReference<Activity> = WeakReference(null)
    /**
     * With SupervisorJob, one failing child coroutine, such as a worker, does not cancel its
     * siblings or the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.IO)

    private fun createWaterfallResolver(
        placement: Placement,
        requestId: String,
        adBufferLoadResultNotifier: LoadResultNotifier?,
        testMode: Boolean,
        verboseMode: Boolean,
    ): ResolveWaterfallInterface =
        resolveWaterfallFactory.createResolveWaterfall(
            placement = placement,
            requestId = requestId,
            application = application,
            activityRef = activityRef,
            adBufferLoadResultNotifier = adBufferLoadResultNotifier,
            testMode = testMode,
            verboseLog = verboseMode
        )

    /**
     * Repeats the placement bufferSize times, so a size of 3 yields three separate load jobs and a
     * size of 0 yields none.
     */
    private fun bufferPlacements(configurationPlacement: PlacementConfiguration) =
        List(configurationPlacement.bufferSize) { configurationPlacement.placement }

    private fun isBanner(it: AdType) = it == AdType.BANNER

    private fun notifyPrebidding(buffer: AdBuffer, loadListener: LoadListener?) {
        loadListener?.onPrebiddingFinished(buffer.bidResult.toPrebiddingResult())
    }

    /**
     * Keeps non-banner, eager placements, orders them by ascending priority and expands each by
     * its buffer size. For example, A (priority 2, size 1) and B (priority 1, size 2) give [B, B,
     * A]; sortedBy is stable, so equal priorities keep their configured order.
     */
    internal fun createJobs(bufferConfiguration: BufferConfiguration): List<Placement> {
        return bufferConfiguration.placementsConfigurations
            .filter { !isBanner(it.adType) && !it.isLazyLoad }
            .sortedBy { it.priority }
            .flatMap { bufferPlacements(it) }
    }

    /**
     * Complement of createJobs among non-banner placements: only the lazy-load ones, ordered and
     * expanded the same way. Banners appear in neither list.
     */
    internal fun getLazyLoads(bufferConfiguration: BufferConfiguration): List<Placement> {
        return bufferConfiguration.placementsConfigurations
            .filter { !isBanner(it.adType) && it.isLazyLoad }
            .sortedBy { it.priority }
            .flatMap { bufferPlacements(it) }
    }

    /**
     * The default testMode and verboseMode are read from the service fields at call time, so
     * worker loads pick up whatever start last stored.
     */
    internal suspend fun loadAdBuffer(
        placement: Placement,
        customProperties: CustomProperties = CustomProperties(),
        testMode: Boolean = this.testMode,
        verboseMode: Boolean = this.verboseMode,
        adBufferLoadResultNotifier: AdBufferLoadResultNotifier? = null,
    ): AdBuffer {

        // One request id is shared by the bid request and the waterfall, which ties both steps of
        // this load together.
        val requestId = UUID.randomUUID().short()

        // Bids are fetched first because the waterfall resolver consumes their result.
        val bidsResult = requestBids(placement, requestId)

        val resolveWaterfall =
            createWaterfallResolver(placement, requestId, adBufferLoadResultNotifier, testMode, verboseMode)

        val waterfallResult = resolveWaterfall(bidsResult, customProperties)

        val adBuffer = buildAdBuffer(waterfallResult, bidsResult, placement, adBufferLoadResultNotifier)

        logInfo { "Fill = ${adBuffer.isFill()} $placement" }

        return adBuffer
    }

    private suspend fun createAndLoadBuffer(
        placement: Placement,
        customProperties: CustomProperties,
        testMode: Boolean,
        verboseMode: Boolean,
        adOpportunityTracker: AdOpportunityTracker?
    ): AdBuffer {
        // The factory may return null; the tracker is attached only when both the tracker and the
        // notifier exist, and a missing notifier simply skips notification.
        val adBufferLoadResultNotifier = adBufferLoadResultNotifierFactory.create(placement)
        if (adOpportunityTracker != null && adBufferLoadResultNotifier != null) {
            adBufferLoadResultNotifier.addAdOpportunityTracker(adOpportunityTracker)
        }

        val adBuffer =
            loadAdBuffer(placement, customProperties, testMode, verboseMode, adBufferLoadResultNotifier)

        // Called after the load has finished, so the notifier sees the final outcome of this
        // direct load.
        adBufferLoadResultNotifier?.notifyIfNeeded()

        return adBuffer
    }

    override suspend fun getAdBuffered(
        placementId: String,
        adType: AdType,
        activityWeakReference: WeakReference<Activity>,
        customProperties: CustomProperties,
        loadListener: LoadListener?,
        adOpportunityTracker: AdOpportunityTracker?,
        testMode: Boolean,
        verboseMode: Boolean
    ): Either<WaterfallFailure, WaterfallLoaded> {

        // The ad type and id are combined into a Placement, which is the key for both the buffer
        // lookup and a direct load.
        val placement = Placement(adType, placementId)
        this.activityRef = activityWeakReference

        if (!started) {
            logInfo { "Loading $placement - Buffer not started" }

            val adBuffer =
                createAndLoadBuffer(placement, customProperties, testMode, verboseMode, adOpportunityTracker)

            notifyPrebidding(adBuffer, loadListener)

            return adBuffer.waterfallResult
        } else {
            // Ask the buffer for an ad and fall back to a direct load when none is available
            val event = BufferEvent.GetAdBuffer(placement = placement, adOpportunityTracker = adOpportunityTracker)

            logDebug { "Send event of get ad buffer for ${placement.placementId} with job ${event.job}" }

            bufferEvents.send(event)

            // Suspends until the buffer side completes the event's job. adBufferResult is read
            // only after that, and null means nothing was buffered for this placement.
            event.job.join()
            val adBuffer = event.adBufferResult ?: run {
                logInfo { "Loading $placement - No ad buffered for this placement" }

                createAndLoadBuffer(placement, customProperties, testMode, verboseMode, adOpportunityTracker)
            }

            // Prebidding listeners are notified the same way whether the ad came from the buffer
            // or from the fallback load.
            notifyPrebidding(adBuffer, loadListener)

            return adBuffer.waterfallResult
        }
    }

    override fun start(
        testMode: Boolean,
        verboseMode: Boolean,
        activityWeakReference: WeakReference<Activity>,
        bufferConfiguration: BufferConfiguration,
    ) {
        // The fields are set before any coroutine is launched, so workers and later direct loads
        // see the new activity and mode flags.
        this@AdBufferServiceDefault.activityRef = activityWeakReference
        this@AdBufferServiceDefault.testMode = testMode
        this@AdBufferServiceDefault.verboseMode = verboseMode
        started = true

        logInfo { "Init for ${bufferConfiguration.placementsConfigurations.map { it.placement.placementId }}" }

        // Launched on the IO scope, so start returns immediately and all buffer setup runs in the
        // background.
        scope.launch {
            val jobsChannel = Channel<JobWorking>(Channel.BUFFERED)

            // Workers are launched as children of this coroutine and all read one channel, so each
            // JobWorking item is handled by exactly one worker. parallelism caps how many loads
            // run at once.
            repeat(bufferConfiguration.concurrency.parallelism) {
                launchWorker(this, jobsChannel, bufferEvents)
            }

            // Lazy placements are handed to the manager as a list and are not sent as ReceiveJob
            // events like the eager ones.
            taskManager.setLazyJobs(getLazyLoads(bufferConfiguration))
            taskManager.run(jobsChannel, bufferConfiguration.retry)

            // Each expanded copy of an eager placement becomes its own ReceiveJob event, sent in
            // priority order.
            createJobs(bufferConfiguration).forEach { placement ->
                bufferEvents.send(BufferEvent.ReceiveJob(placement))
            }
        }
    }

    private suspend fun requestBids(
        placement: Placement,
        requestId: String
    ) = withContext(dispatchers.IO) {

        // The factory returns a callable that is invoked right away, inside the IO context.
        val bids = bidFactory.createBidsDefault(placement, requestId, application, activityRef)

        bids()
    }

    private fun buildAdBuffer(
        waterfallResult: Either<WaterfallFailure, WaterfallLoaded>,
        bidsResult: BidResult,
        placement: Placement,
        adBufferLoadResultNotifier: AdBufferLoadResultNotifier?,
    ) = AdBuffer(bidsResult, placement, waterfallResult, adBufferLoadResultNotifier)

    /**
     * Loops until jobsChannel is closed. Each load uses empty CustomProperties and the service's
     * stored mode flags, and attaches no opportunity tracker. The notifier is not triggered here;
     * it is stored inside the AdBuffer instead.
     */
    internal fun launchWorker(
        scope: CoroutineScope,
        jobsChannel: ReceiveChannel<JobWorking>,
        bufferEvents: SendChannel<BufferEvent>
    ): Job = scope.launch {
        for (job in jobsChannel) {
            // The job is marked as working before the load begins and stays marked after it ends.
            job.working = true
            logInfo { "Loading ${job.placement} - Downloader" }

            val placement = job.placement
            val adBufferLoadResultNotifier = adBufferLoadResultNotifierFactory.create(job.placement)

            val adBuffer = loadAdBuffer(placement, adBufferLoadResultNotifier = adBufferLoadResultNotifier)
            // Suspends if the event channel's buffer is full, which slows this worker until events
            // are consumed.
            bufferEvents.send(BufferEvent.ReceiveResults(adBuffer))
        }
    }

}
