/*
 * Holds the main menu's selected network in a state flow fed by the use case's flow, and clears
 * the selection when a test is finished. Collection starts at construction on the given scope,
 * which defaults to the computation dispatcher. onCleared cancels that scope, and after that a
 * call to onFinishTestClicked launches a coroutine whose block never runs.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.main.presentation

import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.ClearSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.GetSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class MainMenuViewModel(
    private val getSelectedNetworkUseCase: GetSelectedNetwork,
    private val clearSelectedNetworkUseCase: ClearSelectedNetwork,
    private val scope: CoroutineScope = CoroutineScope(CoroutineDispatchers().computation)
) : MainMenuContract {

    /**
     * Starts as null so collectors get a value at once; as a StateFlow it drops a value equal to
     * the current one, so the same name emitted twice in a row reaches the UI once.
     */
    internal val selectedNetworkState = MutableStateFlow<String?>(null)
    /**
     * Exposes the state only as a plain Flow, so callers of the contract cannot set it.
     */
    private val selectedNetworkFlow: Flow<String?> = selectedNetworkState

    init {
        // Mirror the selected network into the state flow
        scope.launch {
            getSelectedNetworkUseCase.executeAsFlow().collect {
                selectedNetworkState.value = it
            }
        }
    }

    override val selectedNetwork: Flow<String?>
        get() = selectedNetworkFlow

    override fun onCleared() {
        // Stops the mirroring collection and any pending clear; the scope is never recreated, so
        // the instance cannot be used again after this.
        scope.cancel()
    }

    override fun onFinishTestClicked() {
        scope.launch {
            // The log line runs only after the clear returns; if the clear throws, the coroutine
            // fails and nothing is logged.
            clearSelectedNetworkUseCase.execute()
            XMediatorLogger.info(Category.DebuggingSuite) { "Menu - Stopped In-App Test" }
        }
    }
}
