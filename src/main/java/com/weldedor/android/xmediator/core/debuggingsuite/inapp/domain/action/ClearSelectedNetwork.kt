package com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.SelectedNetworkRepository

/**
 * Clears the selected network.
 *
 * This action removes the previously selected network name from the repository.
 */
class ClearSelectedNetwork(
    private val selectedNetworkRepository: SelectedNetworkRepository,
) {
    /**
     * Removes the stored network name.
     */
    suspend fun execute() = selectedNetworkRepository.clearSelectedNetwork()
}
