package com.drabenex.xmediator.core.domain.waterfall

import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallRequest
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Waterfall

/**
 * Asks the ad server for the waterfall of one request.
 */
internal interface WaterfallRepository {
    suspend fun find(request: WaterfallRequest): Either<HttpError, Waterfall>
}
