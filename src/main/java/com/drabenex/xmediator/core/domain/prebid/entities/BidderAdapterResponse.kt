/*
 * What a bidder adapter returns: a nullable ecpm and local params, plus optional server params,
 * bid type and track name.
 */
package com.drabenex.xmediator.core.domain.prebid.entities

import com.drabenex.xmediator.core.domain.initialization.entities.BidType

class BidderAdapterResponse(
    val ecpm: Float?,
    val localParams: Map<String, Any>,
    val serverParams: Map<String, Any> = mapOf(),
    val type: BidType? = null,
    val trackName: String? = null,
)
