/*
 * Per-zone holder of queued AppLovin ads plus a busy flag.
 */
package com.drabenex.xmediator.mediation.applovin.utils

import com.applovin.sdk.AppLovinAd
import java.util.Queue

internal data class PreloadedAd(
    var inUse: Boolean,
    val queue: Queue<AppLovinAd>
)
