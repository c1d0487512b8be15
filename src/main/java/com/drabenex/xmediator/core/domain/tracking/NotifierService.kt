/*
 * Turns ad lifecycle events into notifications that a repository sends on a background coroutine
 * scope. Each public method picks an Event and passes launchNotification a suspending lambda that
 * builds the payload with the factory. Building, filtering and sending therefore all happen off
 * the caller's thread. When shouldTrack is true every event is sent; otherwise only matched
 * requests whose winner has notify params are sent. Each outcome is logged with the uuid, and
 * failures are logged rather than thrown.
 */
package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.fullscreen.ShowDetails
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalLoadResult
import com.drabenex.xmediator.core.infrastructure.dto.eventName
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class NotifierService(
    private val payloadFactory: NotificationPayloadFactory,
    private val notifierRepository: NotifierRepository,
    private val shouldTrack: Boolean = true,
    private val uuid: String,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : LoadResultNotifier {

    /**
     * The scope is built once from the injected dispatcher, so notifications run concurrently with
     * no ordering guarantee between events.
     */
    private val scope = CoroutineScope(dispatcher)

    fun onClick(
        loadResult: InternalLoadResult,
        time: Long
    ) {
        launchNotification(
            event = Event.Click
        ) {
            payloadFactory.build(
                loadResult = loadResult,
                showDetails = ShowDetails(time)
            )
        }
    }

    /**
     * Only close events put the shown duration into ShowDetails.
     */
    fun onClosed(
        loadResult: InternalLoadResult,
        time: Long,
        adShownDuration: Long
    ) {
        launchNotification(
            event = Event.Closed
        ) {
            payloadFactory.build(
                loadResult = loadResult,
                showDetails = ShowDetails(time, adShownDuration)
            )
        }
    }

    fun onEarnedReward(
        loadResult: InternalLoadResult,
        time: Long
    ) {
        launchNotification(
            event = Event.EarnedReward
        ) {
            payloadFactory.build(
                loadResult = loadResult,
                showDetails = ShowDetails(time)
            )
        }
    }

    fun onImpression(
        loadResult: InternalLoadResult,
        time: Long,
        report: AdOpportunityReport?
    ) {
        launchNotification(
            event = Event.Impression
        ) {
            payloadFactory.build(
                loadResult = loadResult,
                showDetails = ShowDetails(time),
                report = report
            )
        }
    }

    /**
     * The error is passed to ShowDetails by name, so the duration keeps its default.
     */
    fun onImpressionError(
        loadResult: InternalLoadResult,
        time: Long,
        showError: ShowError,
        report: AdOpportunityReport?
    ) {
        launchNotification(
            event = Event.ImpressionError
        ) {
            payloadFactory.build(
                loadResult = loadResult,
                showDetails = ShowDetails(time, showError = showError),
                report = report
            )
        }
    }

    /**
     * A successful result maps to MatchedRequest and a failed one to UnmatchedRequest; this
     * override builds the payload without a report.
     */
    override fun onLoadResult(loadResult: InternalLoadResult) {
        val event = if (loadResult.isSuccessful()) Event.MatchedRequest else Event.UnmatchedRequest
        launchNotification(event) {
            payloadFactory.build(loadResult = loadResult)
        }
    }

    /**
     * The event choice matches the override, but this version passes the opportunity report into
     * the payload.
     */
    fun onLoadResult(loadResult: InternalLoadResult, report: AdOpportunityReport?) {
        val event = if (loadResult.isSuccessful()) Event.MatchedRequest else Event.UnmatchedRequest
        launchNotification(event) {
            payloadFactory.build(loadResult = loadResult, report = report)
        }
    }

    /**
     * The launched Job is returned, but the callers here discard it, so the caller never waits on
     * the factory or the repository.
     */
    private fun launchNotification(
        event: Event,
        payload: suspend () -> NotificationPayload
    ): Job = scope.launch {

        val notificationPayload = payload()

        // The filter reads the load result from the built payload, so the payload is built even
        // for events that end up ignored.
        if (shouldNotify(event, notificationPayload.loadResult)) {
            // A repository failure comes back as Either.Error and is only logged, with no retry
            // here.
            when (val result = notifierRepository.notify(event, notificationPayload)) {
                is Either.Error -> {
                    XMediatorLogger.error(Category.Notifier) {
                        "($uuid) Failed to notify ${event.eventName()} event. Message: ${result.error.message}"
                    }
                }

                is Either.Success -> {
                    XMediatorLogger.info(Category.Notifier) { "($uuid) ${event.eventName()} event notified" }
                }
            }
        } else {
            XMediatorLogger.info(Category.Notifier) { "($uuid) ${event.eventName()} event ignored" }
        }
    }

    /**
     * For example, with shouldTrack false a Click gives false, and an unsuccessful MatchedRequest
     * gives a null chain and so false.
     */
    private fun shouldNotify(event: Event, loadResult: InternalLoadResult): Boolean {
        return if (shouldTrack) {
            true
        } else if (event == Event.MatchedRequest) {
            // Without tracking, a matched request is still notified when the winning instance has notify params
            loadResult.successResultOrNull()?.information?.notifyParams != null
        } else {
            false
        }
    }
}
