/*
 * Maps the SDK's initialization-state stream to a report of network adapters. No network query
 * happens until a Success state arrives. The other states collapse into fixed results. On success,
 * the current network statuses are fetched and split by kind into successful adapters and adapters
 * that are missing. Each list is ordered by name.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.report.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.NetworkInfo
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.InitializationStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetNetworksInfo(
    private val debuggingSuiteRepository: DebuggingSuiteRepository,
    private val networkStatusService: NetworkStatusService,
) {
    fun execute(): Flow<NetworkInfo> {
        return debuggingSuiteRepository.initializationStatus
            .map { status ->
                when (status) {
                    InitializationStatus.NotInitialized -> NetworkInfo.SdkNotInitialized
                    // Initializing is reported the same as Failed. A report collected during
                    // initialization therefore shows failure until a Success emission replaces it.
                    InitializationStatus.Initializing,
                    InitializationStatus.Failed,
                    -> NetworkInfo.Failed

                    InitializationStatus.Success -> {
                        // The statuses are queried again on every Success emission, so repeated
                        // Success values re-read the current network state.
                        val networksInfo = networkStatusService.getNetworksStatus()
                        // The order is alphabetical by name. For example, names "B" then "A" come
                        // out as "A", "B". Status kinds other than Successful and MissingAdapter
                        // appear in neither list.
                        val successfulNetworksSortedBySortWeight = networksInfo.filterIsInstance<NetworkStatus.Successful>()
                            .sortedBy { it.name }
                        val networksWithoutAdapterByName = networksInfo.filterIsInstance<NetworkStatus.MissingAdapter>()
                            .sortedBy { it.name }
                        NetworkInfo.Success(
                            successAdapters = successfulNetworksSortedBySortWeight,
                            missingAdapters = networksWithoutAdapterByName,
                        )
                    }
                }
            }
    }
}
