package com.drabenex.xmediator.core.domain.initialization.entities

/**
 * How a partner takes part in a request: in the waterfall only, or as a bidder.
 */
enum class PartnerMode {
    WATERFALL,
    CLIENT_BIDDING,
    SERVER_BIDDING,
    CLIENT_AGGREGATOR,
}
