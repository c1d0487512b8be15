/*
 * Wraps the outcome of one buffered load for a placement, keeping its bids and notifier together
 * with the waterfall result.
 */
package com.drabenex.xmediator.core.domain.buffer.entities

import com.drabenex.xmediator.core.domain.buffer.AdBufferLoadResultNotifier
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded

/**
 * One buffered load: its bids, its waterfall result and the notifier holding back its report.
 */
internal class AdBuffer(
    val bidResult: BidResult,
    val placement: Placement,
    val waterfallResult: Either<WaterfallFailure, WaterfallLoaded>,
    val loadResultNotifier: AdBufferLoadResultNotifier?,
) {
    /**
     * Only an Either.Success counts as fill; any WaterfallFailure, whether no fill or a request
     * error, gives false.
     */
    fun isFill(): Boolean = waterfallResult is Either.Success

    override fun toString(): String = "AdBuffer(placement=$placement, fill=${isFill()})"
}
