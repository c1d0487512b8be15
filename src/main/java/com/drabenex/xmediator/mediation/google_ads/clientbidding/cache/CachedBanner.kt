/*
 * Pairs a loaded banner view with the bid response it was produced for, so both can be cached
 * together.
 */
package com.drabenex.xmediator.mediation.google_ads.clientbidding.cache

import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.google.android.gms.ads.AdView

internal class CachedBanner(
    val view: AdView,
    val bidderAdapterResponse: BidderAdapterResponse
)
