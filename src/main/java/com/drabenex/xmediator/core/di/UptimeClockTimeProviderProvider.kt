/*
 * Returns a new uptime-clock time provider on each call; the error and stat providers in this
 * package use the standard clock instead.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.core.UptimeClockTimeProvider

internal class UptimeClockTimeProviderProvider : () -> UptimeClockTimeProvider {
    override operator fun invoke(): UptimeClockTimeProvider = UptimeClockTimeProvider()
    companion object {
        val instance = UptimeClockTimeProviderProvider()
    }
}
