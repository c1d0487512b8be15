/*
 * Implements the in-app network testing contract with no behaviour: both flows are empty, so
 * collectors receive no values and complete, and every callback does nothing.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

internal class NotInitializedInAppNetworkTestingViewModel : InAppNetworkTestingContract {

    override val networks: Flow<List<NetworkUI>> = emptyFlow()
    override val navigation: Flow<Navigation> = emptyFlow()

    override fun onCleared() {
        // empty
    }

    override fun onNetworkSelected(position: Int) {
        // empty
    }

    override fun stopTest() {
        // empty
    }
}
