package com.drabenex.xmediator.mediation.google_ads.utils

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

private val googleAdsCategory = Category("NW-GOOGLE")
private val googleC2SCategory = Category("NW-GOOGLE-C2S")

internal val Category.Companion.googleAds: Category
    get() = googleAdsCategory

/**
 * Client-to-server bidding (the bid cache) logs under its own tag.
 */
internal val Category.Companion.googleC2S: Category
    get() = googleC2SCategory

/**
 * The Google Ads adapters' logger: every line goes to the SDK's logger under one category.
 */
class GoogleLogger(private val category: Category = Category.googleAds) {
    fun debug(message: () -> String) = XMediatorLogger.debug(category, message)

    fun info(message: () -> String) = XMediatorLogger.info(category, message)

    fun warning(message: () -> String) = XMediatorLogger.warning(category, message)

    fun error(message: () -> String) = XMediatorLogger.error(category, message)
}
