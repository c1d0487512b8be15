/*
 * Forwards load results to NotifierService, together with a report from the tracker if one was
 * added. Sending is held back until notifyIfNeeded. If a result arrives first, it is stored and
 * sent when notifyIfNeeded runs. If notifyIfNeeded runs first, canNotify is set and the next
 * result is sent at once.
 */
package com.drabenex.xmediator.core.domain.buffer

import com.drabenex.xmediator.core.domain.tracking.AdOpportunityTracker
import com.drabenex.xmediator.core.domain.tracking.LoadResultNotifier
import com.drabenex.xmediator.core.domain.tracking.NotifierService
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalLoadResult

internal class AdBufferLoadResultNotifier(private val notifierService: NotifierService) :
    LoadResultNotifier {
    private var tracker: AdOpportunityTracker? = null
    private var lastResult: InternalLoadResult? = null
    /**
     * Becomes true only when notifyIfNeeded finds no stored result, and it is never reset.
     */
    private var canNotify: Boolean = false

    internal fun addAdOpportunityTracker(adOpportunityTracker: AdOpportunityTracker) {
        this.tracker = adOpportunityTracker
    }

    override fun onLoadResult(loadResult: InternalLoadResult) {
        if (canNotify) {
            notifyResult(loadResult)
        } else {
            this.lastResult = loadResult
        }
    }

    private fun notifyResult(loadResult: InternalLoadResult) {
        // The report is built at send time, so it reflects the tracker's state then. It is null if
        // no tracker was added.
        notifierService.onLoadResult(loadResult, tracker?.generateReport())
    }

    fun notifyIfNeeded() {
        val result = lastResult
        // When a stored result exists, canNotify stays false and lastResult is not cleared. A
        // later onLoadResult is stored again, and a repeated call sends the stored result again.
        if (result != null) {
            notifyResult(result)
        } else {
            canNotify = true
        }
    }
}
