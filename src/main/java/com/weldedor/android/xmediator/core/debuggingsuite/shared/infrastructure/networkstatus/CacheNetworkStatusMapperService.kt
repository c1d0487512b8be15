/*
 * Combines the wrapped mapper's statuses with every provider's extra statuses on the IO
 * dispatcher. It keeps the combined list and the partners it was built for. A later request with
 * the same partners, in any order, returns that stored list without calling the mapper or the
 * providers again.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusMapperService
import kotlinx.coroutines.withContext

internal class CacheNetworkStatusMapperService(
    private val networkStatusMapperService: NetworkStatusMapperService,
    private val networkStatusProviders: List<NetworkStatusProvider>,
    private val coroutineDispatchers: CoroutineDispatchers,
) : NetworkStatusMapperService {

    /**
     * Starts empty, so a first request with no partners matches and returns the empty initial
     * list.
     */
    private var lastRequested: List<Partner> = emptyList()
    private var networksStatus: List<NetworkStatus> = emptyList()

    // Same partners as the last request, regardless of order.
    private fun matchesLastRequested(partners: List<Partner>): Boolean {
        if (lastRequested.size != partners.size) return false
        val pending = partners.toMutableList()
        for (partner in lastRequested) {
            // Each remove consumes one equal element, so duplicates count: [A, A, B] matches [B,
            // A, A] but not [A, B, B].
            if (!pending.remove(partner)) return false
        }
        return true
    }

    override suspend fun toNetworksStatus(partners: List<Partner>): List<NetworkStatus> =
        withContext(coroutineDispatchers.IO) {
            if (matchesLastRequested(partners)) return@withContext networksStatus

            val extraStatuses = networkStatusProviders
                .map { it.provideFor(partners) }
                .flatten()

            val mapped = networkStatusMapperService.toNetworksStatus(partners)

            networksStatus = mapped + extraStatuses
            // Stored only after both sources return, so an exception from either leaves the
            // previous cache in place.
            lastRequested = partners

            networksStatus
        }
}
