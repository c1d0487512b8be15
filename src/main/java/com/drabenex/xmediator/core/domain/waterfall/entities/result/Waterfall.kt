package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.domain.banner.AutorefreshTime
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration

/**
 * A waterfall as the ad server returned it: instances in the order they are tried.
 */
internal data class Waterfall(
    val id: String,
    val lifecycleId: String,
    val instances: List<WaterfallAdapterConfiguration>,
    val fastImpressionInstances: List<WaterfallAdapterConfiguration>?,
    val confidenceThreshold: Int,
    val confidenceTimeout: Long,
    val autoRefresh: AutorefreshTime,
    val notifyParams: Map<String, Any>?,
)
