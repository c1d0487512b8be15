package com.drabenex.xmediator.core.domain.tracking

/**
 * The ad events reported to the ad server.
 */
enum class Event {
    MatchedRequest,
    UnmatchedRequest,
    Impression,
    ImpressionError,
    Click,
    EarnedReward,
    Closed,
}
