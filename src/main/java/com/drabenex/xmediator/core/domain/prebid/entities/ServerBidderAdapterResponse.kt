/*
 * Carries the server parameters returned by a server bidder adapter.
 */
package com.drabenex.xmediator.core.domain.prebid.entities

class ServerBidderAdapterResponse(
    val serverParams: Map<String, Any>
)
