package com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.SelectedNetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.InitializationStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusService

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Retrieves the currently selected network name.
 *
 * This action reads the saved network name and verifies whether it corresponds
 * to a network with a successful status. If the saved value
 * doesn't match any such network, it will return `null`.
 *
 * There are two modes of execution:
 * - [execute]: Returns the name once.
 * - [executeAsFlow]: Observes initialization status and returns the selected network as a [Flow].
 */
internal class GetSelectedNetwork(
    private val debuggingSuiteRepository: DebuggingSuiteRepository,
    private val selectedNetworkRepository: SelectedNetworkRepository,
    private val networkStatusService: NetworkStatusService,
) {
    /**
     * Returns the currently active network name if it's still available,
     * or `null` if it's missing or invalid.
     */
    suspend fun execute(): String? =
        selectedNetworkRepository
            .readNetworkName()
            ?.let { name ->
                networkStatusService
                    .getNetworksStatus()
                    .filterIsInstance<NetworkStatus.Successful>()
                    .firstOrNull { it.name == name }
                    ?.name
            }

    /**
     * Observes the initialization lifecycle and emits the currently
     * active network name, or `null` while the debugging suite is not initialized.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun executeAsFlow(): Flow<String?> =
        flow {
            emitAll(debuggingSuiteRepository.initializationStatus.flatMapLatest { status ->
                when (status) {
                    // Every state other than Success emits null, so observers lose the selection
                    // while the suite is not ready or failed to initialize.
                    InitializationStatus.Failed,
                    InitializationStatus.Initializing,
                    InitializationStatus.NotInitialized,
                    -> flowOf(null)

                    // Network statuses are fetched again for each emitted name; a name matching no
                    // successful network emits null.
                    InitializationStatus.Success -> {
                        // The name flow is cancelled when the initialization status changes, so
                        // later status changes are handled at once.
                        selectedNetworkRepository.readNetworkNameAsFlow().map { name ->
                            networkStatusService
                                .getNetworksStatus()
                                .filterIsInstance<NetworkStatus.Successful>()
                                .firstOrNull { it.name == name }
                                ?.name
                        }
                    }
                }
            })
        }
}
