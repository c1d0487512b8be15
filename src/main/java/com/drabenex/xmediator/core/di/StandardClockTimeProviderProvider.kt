/*
 * Returns a new standard-clock time provider on each call; the error report factory, the file
 * repository and the stat service take theirs from DIComponent.standardClockTimeProvider.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.core.StandardClockTimeProvider

internal class StandardClockTimeProviderProvider : () -> StandardClockTimeProvider {
    override operator fun invoke(): StandardClockTimeProvider = StandardClockTimeProvider()
    companion object {
        val instance = StandardClockTimeProviderProvider()
    }
}
