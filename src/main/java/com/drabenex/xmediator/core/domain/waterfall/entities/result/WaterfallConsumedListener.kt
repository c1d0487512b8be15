package com.drabenex.xmediator.core.domain.waterfall.entities.result

/**
 * Told when a loaded waterfall's ad is taken for showing.
 */
internal interface WaterfallConsumedListener {
    fun consumed()
}
