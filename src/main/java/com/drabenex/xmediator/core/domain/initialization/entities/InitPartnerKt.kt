/*
 * Converts partner and waterfall adapter configurations into InitPartner values by copying class
 * name, name and params. The client-bidder variant also stores the partner's bid configuration
 * under the "bid_slots" key.
 */
@file:JvmName("InitPartnerKt")

package com.drabenex.xmediator.core.domain.initialization.entities

import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration

internal fun Partner.toInitPartner(): InitPartner =
    InitPartner(
        classname = classname,
        name = name,
        params = params,
    )

internal fun Partner.toInitClientBidderPartner(): InitPartner =
    InitPartner(
        classname = classname,
        name = name,
        params = params + mergeBidConfigParams(),
    )

private fun Partner.mergeBidConfigParams(): Map<String, Any> {
    val bidConfigParam = mutableMapOf<String, Any>()
    bidConfig?.let { bidConfig ->
        bidConfigParam.putAll(mapOf("bid_slots" to bidConfig))
    }
    return bidConfigParam
}

internal fun WaterfallAdapterConfiguration.toInitPartner(): InitPartner =
    InitPartner(
        classname = classname,
        name = name,
        params = params,
    )
