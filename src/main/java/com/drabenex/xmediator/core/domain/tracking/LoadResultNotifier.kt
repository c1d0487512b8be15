package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalLoadResult

/**
 * Told of every waterfall result, fill or no fill.
 */
internal interface LoadResultNotifier {
    fun onLoadResult(loadResult: InternalLoadResult)
}
