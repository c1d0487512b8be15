/*
 * Maps the repository's initialization status stream to the networks available for testing: an
 * empty list until initialization succeeds, then the Successful networks ordered by name.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.InitializationStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetTestableNetworks(
    private val debuggingSuiteRepository: DebuggingSuiteRepository,
    private val networkStatusService: NetworkStatusService,
) {
    suspend fun execute(): Flow<List<NetworkStatus.Successful>> = debuggingSuiteRepository.initializationStatus.map { status ->
        when (status) {
            // Pending, unstarted or failed initialization all give an empty list, not an error.
            InitializationStatus.NotInitialized,
            InitializationStatus.Initializing,
            InitializationStatus.Failed,
            -> emptyList()

            // Each Success emission queries the status service again, and sorting makes the order
            // stable, e.g. B, A becomes A, B.
            InitializationStatus.Success ->
                networkStatusService.getNetworksStatus()
                    .filterIsInstance<NetworkStatus.Successful>()
                    .sortedBy { it.name }
        }
    }
}
