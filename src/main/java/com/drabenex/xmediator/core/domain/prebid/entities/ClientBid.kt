/*
 * A client bid: a possibly null ecpm and its attached parameters.
 */
package com.drabenex.xmediator.core.domain.prebid.entities

data class ClientBid(
    val ecpm: Float?,
    val params: Map<String, Any>
)
