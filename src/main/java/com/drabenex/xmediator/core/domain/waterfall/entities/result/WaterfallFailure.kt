package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.api.entities.HttpError

/**
 * Why a waterfall gave no ad: no instance filled, or the waterfall request itself failed.
 */
internal sealed class WaterfallFailure {
    data class NoFill(val loadResult: InternalLoadResult) : WaterfallFailure()
    data class RequestError(val httpError: HttpError) : WaterfallFailure()
}
