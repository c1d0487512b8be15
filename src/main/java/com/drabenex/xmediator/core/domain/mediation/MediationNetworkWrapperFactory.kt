/*
 * Builds a MediationNetworkWrapper around a given InitializableNetwork and hands it the
 * dispatchers, stats and consent repositories, time provider and XIfaProvider that this factory
 * holds. Each call creates a new wrapper, but all of them share these same dependency objects.
 * Reuse is left to callers such as CachingMediationNetworkWrapperProvider, which stores one
 * wrapper per adapter class name.
 */
package com.drabenex.xmediator.core.domain.mediation

import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.mediation.adapters.InitializableNetwork
import com.drabenex.xmediator.core.domain.stats.StatsRepository
import com.drabenex.xmediator.core.domain.tracking.XIfaProvider
import com.drabenex.xmediator.core.utils.CoroutineDispatchers

class MediationNetworkWrapperFactory(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val statsRepository: StatsRepository,
    private val consentRepository: CMPEnrichedConsentRepository,
    private val timeProvider: TimeProvider,
    private val xIfaProvider: XIfaProvider
) {

    fun createFrom(
        initializableNetwork: InitializableNetwork
    ): MediationNetworkWrapper =
        MediationNetworkWrapper(
            initializableNetwork,
            coroutineDispatchers,
            statsRepository,
            consentRepository,
            timeProvider,
            xIfaProvider
        )
}
