/*
 * Exposes the selected network as a flow, plus clear and finish-test callbacks.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.main.presentation

import kotlinx.coroutines.flow.Flow

interface MainMenuContract {
    val selectedNetwork: Flow<String?>
    fun onCleared()
    fun onFinishTestClicked()
}
