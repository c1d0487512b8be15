/*
 * Events about the ad buffer: a request for a placement's buffer, delivery of a loaded AdBuffer,
 * and a placement's job notice.
 */
package com.drabenex.xmediator.core.domain.buffer

import com.drabenex.xmediator.core.domain.buffer.entities.AdBuffer
import com.drabenex.xmediator.core.domain.buffer.entities.Placement
import com.drabenex.xmediator.core.domain.tracking.AdOpportunityTracker
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

internal sealed class BufferEvent {
    /**
     * Each request gets its own CompletableJob by default and an adBufferResult that starts null.
     */
    data class GetAdBuffer(
        val placement: Placement,
        val adOpportunityTracker: AdOpportunityTracker? = null,
        val job: CompletableJob = Job(),
        var adBufferResult: AdBuffer?= null
    ) : BufferEvent()

    data class ReceiveResults(val adBuffer: AdBuffer) : BufferEvent()

    data class ReceiveJob(val placement: Placement) : BufferEvent()
}
