/*
 * Tags log messages for a single ad instance. It maps the ad type's long name to a logging
 * category and prefixes each message with the instance's uuid. It then forwards the message to the
 * shared logger.
 */
package com.drabenex.xmediator.core.utils.logging

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

class AdTypeLogger(
    private val adType: String,
    private val uuid: String,
) {

    fun log(verbosity: Level, message: () -> String) {
        // Known long names reuse the shared categories, and any other string becomes a new
        // Category with that string as its marker.
        val adTypeTag = when (adType) {
            AdType.BANNER.longName -> Category.Banner
            AdType.INTERSTITIAL.longName -> Category.Interstitial
            AdType.REWARDED.longName -> Category.Rewarded
            else -> Category(adType)
        }

        // Levels other than the four listed are dropped. message() is only called inside the
        // wrapped lambda, not here.
        return when (verbosity) {
            Level.INFO -> XMediatorLogger.info(adTypeTag) { "($uuid) ${message()}" }
            Level.DEBUG -> XMediatorLogger.debug(adTypeTag) { "($uuid) ${message()}" }
            Level.WARN -> XMediatorLogger.warning(adTypeTag) { "($uuid) ${message()}" }
            Level.ERROR -> XMediatorLogger.error(adTypeTag) { "($uuid) ${message()}" }
            else -> Unit
        }
    }
}
