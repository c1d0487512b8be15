/*
 * Exposes per-network consent status as a flow, passing the stream from NetworksConsentService
 * straight through without filtering or transforming it.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.NetworksConsent
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.NetworksConsentService
import kotlinx.coroutines.flow.Flow

internal class GetNetworksConsent(
    private val networksConsentService: NetworksConsentService,
) {

    fun execute(): Flow<NetworksConsent> {
        return networksConsentService.getNetworksStatus()
    }
}
