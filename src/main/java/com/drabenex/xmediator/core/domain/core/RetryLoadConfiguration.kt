/*
 * Describes whether failed ad loads are retried and, when enabled, the initial delay, multiplier
 * and maximum delay, with preset Enabled values for banners and fullscreen ads.
 */
package com.drabenex.xmediator.core.domain.core

sealed interface RetryLoadConfiguration {

    object Disabled : RetryLoadConfiguration
    data class Enabled(
        val initialDelay: Int,
        val multiplier: Float,
        val maxDelay: Int
    ) : RetryLoadConfiguration

    companion object {
        fun bannerDefault() = Enabled(
            initialDelay = 5000,
            multiplier = 2f,
            maxDelay = 120000
        )

        /**
         * Same multiplier and maximum as the banner preset, but a shorter initial delay: 2000
         * against 5000.
         */
        fun fullscreenAdsDefault() = Enabled(
            initialDelay = 2000,
            multiplier = 2f,
            maxDelay = 120000
        )
    }
}
