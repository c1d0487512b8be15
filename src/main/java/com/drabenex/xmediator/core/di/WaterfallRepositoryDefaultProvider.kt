/*
 * Creates a plain waterfall repository over DIComponent.waterfallApi, with no circuit breaker or
 * cache, and unlike the circuit-breaker provider it never returns null.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.repositories.WaterfallRepositoryDefault

internal class WaterfallRepositoryDefaultProvider : () -> WaterfallRepositoryDefault {
    override operator fun invoke(): WaterfallRepositoryDefault {
        return WaterfallRepositoryDefault(api = DIComponent.waterfallApi)
    }
    companion object {
        val instance = WaterfallRepositoryDefaultProvider()
    }
}
