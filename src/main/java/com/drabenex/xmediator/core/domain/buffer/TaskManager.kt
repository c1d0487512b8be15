/*
 * Runs one coroutine loop that reads buffer events from a channel and keeps per-placement state:
 * loaded ads, consecutive no-fill counts, in-flight load jobs and placements set to load lazily.
 * ReceiveJob records a JobWorking and hands it to the worker channel. ReceiveResults matches a
 * load result to the oldest in-flight job, then stores the ad, schedules a backoff retry, or hands
 * it to a request that was waiting. GetAdBuffer takes a stored ad and queues a replacement load,
 * attaches to an in-flight load, or cancels the request and starts any lazy loading. The buffer,
 * retry and working-job maps are read and written only by handlers called from that loop.
 */
package com.drabenex.xmediator.core.domain.buffer

import com.drabenex.xmediator.core.domain.buffer.entities.AdBuffer
import com.drabenex.xmediator.core.domain.buffer.entities.JobWorking
import com.drabenex.xmediator.core.domain.buffer.entities.Placement
import com.drabenex.xmediator.core.domain.buffer.entities.Retry
import com.drabenex.xmediator.core.domain.buffer.utils.logDebug
import com.drabenex.xmediator.core.domain.buffer.utils.logInfo
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlin.math.pow

internal class TaskManager(
    private val retryService: RetryService,
    private val bufferEvents: Channel<BufferEvent>,
    dispatchers: CoroutineDispatchers
) {
    /**
     * The supervisor job keeps the scope usable for later launches if the event loop coroutine
     * fails.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.IO)
    /**
     * Each list is a FIFO queue of loaded ads per placement, and requests take the oldest first.
     */
    private val buffers: MutableMap<Placement, MutableList<AdBuffer>> = LinkedHashMap()
    /**
     * Counts consecutive no-fill results per placement, is reset to 0 on a fill, and sets the
     * backoff exponent.
     */
    private val retryCounts: MutableMap<Placement, Int> = LinkedHashMap()
    /**
     * In-flight loads in the order they were sent, and each result is matched to the oldest one.
     */
    private val workingJobs: MutableMap<Placement, MutableList<JobWorking>> = LinkedHashMap()
    /**
     * Placements whose first load waits until an ad is requested and none is available.
     */
    private var lazyJobs: MutableList<Placement> = mutableListOf()

    private fun addToBuffer(
        map: MutableMap<Placement, MutableList<AdBuffer>>,
        adBuffer: AdBuffer
    ) {
        if (map.containsKey(adBuffer.placement)) {
            map[adBuffer.placement]?.add(adBuffer)
        } else {
            map[adBuffer.placement] = mutableListOf(adBuffer)
        }
    }

    private suspend fun handleGetAdBuffer(
        event: BufferEvent.GetAdBuffer,
        bufferEvents: Channel<BufferEvent>
    ) {
        logDebug { "Received event of get ad buffer for ${event.placement} with job ${event.job} " }
        // Handing out a stored ad also queues a ReceiveJob, so the buffer is refilled by one load
        // for each ad taken.
        buffers[event.placement]?.removeFirstOrNull()?.let { adBuffer ->
            logInfo { "Ad available ${event.placement} - Buffered Ads available ${buffers[event.placement]?.size}" }
            event.adBufferResult = adBuffer
            event.job.complete()
            bufferEvents.send(BufferEvent.ReceiveJob(adBuffer.placement))
        } ?: run {
            // Only a load with no request attached is chosen, so each in-flight load serves at
            // most one waiting request.
            val workingJob = workingJobs[event.placement]?.find { it.working && it.getAdBuffer == null }
            if (workingJob != null) {
                logInfo { "Ad available but loading ${event.placement}" }
                // The request's job is left open here and is resolved when this load's result
                // arrives.
                workingJob.getAdBuffer = event
            } else {
                logInfo { "Ad unavailable ${event.placement}" }
                sendJobsForPlacement(bufferEvents, event.placement)
                // Cancelling with adBufferResult unset tells the caller no ad is available.
                event.job.cancel()
            }
        }
    }

    private suspend fun handleReceiveJob(
        event: BufferEvent.ReceiveJob,
        worker: SendChannel<JobWorking>
    ) {
        val placement = event.placement
        val newJob = JobWorking(placement)
        workingJobs[placement]?.add(newJob) ?: run {
            workingJobs[placement] = mutableListOf(newJob)
        }

        logDebug {
            "To send to load ${event.placement}, job working size: ${workingJobs[event.placement]?.size}"
        }

        worker.send(newJob)
    }

    private suspend fun handleReceiveResults(
        event: BufferEvent.ReceiveResults,
        bufferEvents: Channel<BufferEvent>,
        retry: Retry
    ) {
        val adBuffer = event.adBuffer
        // If no load is in flight for the placement, the result is not stored, but its notifier
        // still runs below.
        workingJobs[adBuffer.placement]?.removeFirstOrNull()?.apply {
            if (getAdBuffer == null) {
                if (adBuffer.isFill()) {
                    addToBuffer(buffers, adBuffer)
                    retryCounts[adBuffer.placement] = 0
                    logDebug {
                        "Ad loaded for ${adBuffer.placement} and saved, buffer size: ${buffers[adBuffer.placement]?.size} "
                    }
                } else {
                    sendRetry(retryCounts, adBuffer, bufferEvents, retry)
                }
            } else {
                logDebug { "Ad loaded for ${adBuffer.placement} and returned, fill = ${adBuffer.isFill()}" }
                // A waiting request gets the result even on no-fill, and that path neither retries
                // nor changes the retry count.
                this.getAdBuffer?.adOpportunityTracker?.let {
                    adBuffer.loadResultNotifier?.addAdOpportunityTracker(it)
                }
                getAdBuffer?.adBufferResult = adBuffer
                // The requester is woken by cancelling its job, after the result has already been
                // stored in adBufferResult.
                getAdBuffer?.job?.cancel()
            }
        }
        // Runs for every result, whether it was stored, retried, handed to a request or unmatched.
        adBuffer.loadResultNotifier?.notifyIfNeeded()
    }

    // Lazy placements are only queued for loading once an ad is first requested for them
    private suspend fun sendJobsForPlacement(
        bufferEvents: Channel<BufferEvent>,
        placement: Placement
    ) {
        // Every copy of the placement sends a ReceiveJob, then all copies are removed, so only the
        // first miss starts lazy loading.
        lazyJobs.filter { it == placement }.forEach {
            bufferEvents.send(BufferEvent.ReceiveJob(it))
        }
        lazyJobs.removeAll { it == placement }
    }

    private suspend fun sendRetry(
        retryCounts: MutableMap<Placement, Int>,
        adBuffer: AdBuffer,
        bufferEvents: Channel<BufferEvent>,
        retry: Retry
    ) {
        // The count before the increment is the exponent, so the first no-fill retries after
        // exactly initialDelayMillis.
        val retryCount = retryCounts[adBuffer.placement] ?: 0
        retryCounts[adBuffer.placement] = retryCount + 1
        val delay = calculateRetryDelay(retry, retryCount)

        logDebug {
            "Ad loaded not fill for ${adBuffer.placement}, to send to retry.  Retry number: ${retryCounts[adBuffer.placement]}, delay: $delay "
        }

        // After the delay the retry goes back through the loop as an ordinary ReceiveJob.
        retryService.doOnRetry(delay) { bufferEvents.send(BufferEvent.ReceiveJob(adBuffer.placement)) }
    }

    internal fun run(worker: SendChannel<JobWorking>, retry: Retry) {
        scope.launch {
            // The loop ends only when the events channel is closed.
            for (event in bufferEvents) {
                when (event) {
                    is BufferEvent.ReceiveJob -> handleReceiveJob(event, worker)

                    is BufferEvent.ReceiveResults -> handleReceiveResults(event, bufferEvents, retry)

                    is BufferEvent.GetAdBuffer -> handleGetAdBuffer(event, bufferEvents)
                }
            }
        }
    }

    internal fun setLazyJobs(lazyLoadsPlacements: List<Placement>) {
        // Appends without removing duplicates, and each copy later sends its own load.
        lazyJobs.addAll(lazyLoadsPlacements)
    }

    // Exponential backoff with the exponent capped at retry.limit
    private fun calculateRetryDelay(retry: Retry, retryNumber: Int): Long {
        // With initialDelayMillis 1000, base 2 and limit 3, retries 0 to 4 wait 1000, 2000, 4000,
        // 8000 and 8000 ms; the power is truncated to Long before the multiply.
        val exponent = minOf(retry.limit, retryNumber).toDouble()
        return retry.initialDelayMillis * retry.base.toDouble().pow(exponent).toLong()
    }
}
