/*
 * Groups the PrebidResult entries, successes and failures alike, into one list.
 */
package com.drabenex.xmediator.core.api.entities

data class PrebiddingResults(
    val results: List<PrebidResult>
)
