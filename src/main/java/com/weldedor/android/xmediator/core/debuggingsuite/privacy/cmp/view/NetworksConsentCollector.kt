/*
 * Passes each consent value from the flow into the view model, so the newest emission replaces the
 * current state.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.cmp.view

import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.NetworksConsent
import kotlinx.coroutines.flow.FlowCollector

internal class NetworksConsentCollector(private val model: CMPVendorsViewModel) :
    FlowCollector<NetworksConsent> {
    override suspend fun emit(value: NetworksConsent) {
        model.updateConsent(value)
    }
}
