package com.drabenex.xmediator.core.domain.waterfall.entities.result

/**
 * BASIC is the full waterfall, FAST the short list of fast-impression instances tried first.
 */
enum class WaterfallType {
    BASIC,
    FAST,
}
