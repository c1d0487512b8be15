/*
 * Passes the chosen Successful network to the selected-network repository's update, which stores
 * it as the current selection.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.SelectedNetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus

internal class SaveSelectedNetwork(private val selectedNetworkRepository: SelectedNetworkRepository) {
    suspend fun execute(partner: NetworkStatus.Successful) = selectedNetworkRepository.update(partner)
}
