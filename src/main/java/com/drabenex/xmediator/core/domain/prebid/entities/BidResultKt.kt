/*
 * Converts bid results into the public prebidding report. Only client bid results are reported.
 * Each becomes a failure or success entry with the bidder name, bid ID, latency as a Kotlin
 * duration and a format map built from the slot.
 */
@file:JvmName("BidResultKt")

package com.drabenex.xmediator.core.domain.prebid.entities

import com.drabenex.xmediator.core.api.entities.PrebidResult
import com.drabenex.xmediator.core.api.entities.PrebiddingResults
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.initialization.entities.BidType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.utils.XMediatorToggles

fun BidSlot.getFormatTypeAsMap(): Map<String, String> {
    // Slots without a known ad type are reported as server bids
    val formatType = when (adType) {
        // An interstitial slot gets int_vid when its bid type is VAST and int otherwise, so its
        // ad_type reflects the bid type.
        AdType.INTERSTITIAL -> if (bidType == BidType.VAST) "int_vid" else "int"
        AdType.REWARDED -> "vid"
        AdType.BANNER -> "ban"
        else -> "server"
    }
    // When this toggle is off, every slot yields an empty map, so no entry carries an ad_type
    // extra.
    return if(XMediatorToggles.isPopulateExtrasEnabled) {
        mapOf("ad_type" to formatType)
    } else {
        emptyMap()
    }
}


/**
 * A failure entry carries the instance error. A success entry carries the bid's ecpm, which may be
 * null.
 */
fun BidResult.toPrebiddingResult(): PrebiddingResults =
    PrebiddingResults(clientBidResults.map { result ->
        when (val value = result.value) {
            is Either.Error -> PrebidResult.FailureResult(
                result.configuration.bidderName,
                result.configuration.bidSlot.bidID,
                result.latency.toKotlinDuration(),
                result.configuration.bidSlot.getFormatTypeAsMap(),
                value.error
            )
            is Either.Success -> PrebidResult.SuccessResult(
                result.configuration.bidderName,
                result.configuration.bidSlot.bidID,
                result.latency.toKotlinDuration(),
                result.configuration.bidSlot.getFormatTypeAsMap(),
                value.value.ecpm
            )
        }
    })
