/*
 * Stores one selected network name: it is set from a successful network status, read once or as a
 * flow, and cleared.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus

import kotlinx.coroutines.flow.Flow

interface SelectedNetworkRepository {
    /**
     * The parameter type allows only a Successful status, so a failed network cannot be passed in
     * as the selection.
     */
    suspend fun update(network: NetworkStatus.Successful)

    suspend fun readNetworkName(): String?

    suspend fun readNetworkNameAsFlow(): Flow<String?>

    suspend fun clearSelectedNetwork()
}
