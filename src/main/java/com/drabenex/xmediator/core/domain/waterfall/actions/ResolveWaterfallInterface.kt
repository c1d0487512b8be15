package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded

/**
 * Fetches the waterfall of a request with the given bids and loads it, instance after instance.
 */
internal interface ResolveWaterfallInterface {
    suspend operator fun invoke(
        bidResults: BidResult,
        customProperties: CustomProperties,
    ): Either<WaterfallFailure, WaterfallLoaded>
}
