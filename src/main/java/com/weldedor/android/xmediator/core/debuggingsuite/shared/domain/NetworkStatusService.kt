/*
 * Reads the stored partners and maps them into network statuses on the IO dispatcher.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.domain

import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.NetworkRepository
import kotlinx.coroutines.withContext

internal class NetworkStatusService(
    private val networkRepository: NetworkRepository,
    private val networkStatusMapperService: NetworkStatusMapperService,
    private val coroutineDispatchers: CoroutineDispatchers,
) {
    /**
     * The repository read and the mapping both run inside withContext(IO), so the suspending
     * caller's own thread does not do that work.
     */
    suspend fun getNetworksStatus(): List<NetworkStatus> = withContext(coroutineDispatchers.IO) {
        val partners = networkRepository.partners
        networkStatusMapperService.toNetworksStatus(partners)
    }
}
