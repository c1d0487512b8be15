/*
 * Pairs server-side and client-side bid results, both readable only within this module.
 */
package com.drabenex.xmediator.core.domain.prebid.entities

class BidResult(
    internal val serverBidResults: List<ServerBidResult>,
    internal val clientBidResults: List<ClientBidResult>
)
