/*
 * Implements the menu contract with no behaviour: the selected network flow emits a single null
 * and completes, and both callbacks do nothing.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.main.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class MainMenuNotInitialized : MainMenuContract {
    private val selectedNetworkFlow = flowOf(null)
    override val selectedNetwork: Flow<String?> = selectedNetworkFlow

    override fun onCleared() {
        // no-op
    }

    override fun onFinishTestClicked() {
        // no-op
    }
}
