/*
 * Holds one prebid bid and turns it into a ClientBid carrying its ecpm plus keywords parsed from
 * its targeting map.
 */
package com.drabenex.xmediator.core.domain.fullscreen

import com.drabenex.xmediator.core.domain.prebid.entities.ClientBid

internal data class PrebidResponse(val name: String, val ecpm: Float, val targeting: Map<String, Any>) {
    fun toClientBid(): ClientBid = ClientBid(
        ecpm = ecpm,
        params = mapOf(
            "keywords" to TargetingParser().toKeywords(targeting)
        )
    )
}
