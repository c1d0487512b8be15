/*
 * Feeds two state flows from the domain actions, one for the testable networks and one for the
 * selected value, and combines them into NetworkUI rows. Collection starts in init on the given
 * scope and runs until onCleared cancels that scope; later launches from onNetworkSelected or
 * stopTest do not run their bodies. Each action writes through its domain action, logs, then emits
 * Exit. The shared flow has no replay or buffer, so an Exit emitted while nothing collects
 * navigation is lost.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation

import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.ClearSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.GetSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.GetTestableNetworks
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.SaveSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Lists the testable networks, marking the one under test; picking a network starts its test,
 * stopping clears it, and both leave the screen.
 */
internal class InAppNetworkTestingViewModel(
    private val getTestableNetworks: GetTestableNetworks,
    private val getSelectedNetwork: GetSelectedNetwork,
    private val saveSelectedNetwork: SaveSelectedNetwork,
    private val clearSelectedNetwork: ClearSelectedNetwork,
    private val scope: CoroutineScope = CoroutineScope(CoroutineDispatchers().computation),
) : InAppNetworkTestingContract {

    private val testableNetworks = MutableStateFlow<List<NetworkStatus.Successful>>(emptyList())
    private val selectedNetwork = MutableStateFlow<String?>(null)
    private val navigationEvents = MutableSharedFlow<Navigation>()

    /**
     * A row is marked when its name equals the selected value. For example, networks A and B with
     * selection "B" give A false and B true, and a null selection marks none. Both sources start
     * with values, so the first emission is an empty list.
     */
    override val networks: Flow<List<NetworkUI>> =
        combine(testableNetworks, selectedNetwork) { networks, selected ->
            networks.map { NetworkUI(it.id, it.name, it.name == selected) }
        }

    override val navigation: Flow<Navigation> = navigationEvents

    init {
        scope.launch { getTestableNetworks.execute().collect { testableNetworks.value = it } }
        scope.launch { getSelectedNetwork.executeAsFlow().collect { selectedNetwork.value = it } }
    }

    override fun onCleared() {
        // Stops the collections started in init and any save or clear still pending.
        scope.cancel()
    }

    override fun onNetworkSelected(position: Int) {
        // The position indexes the last list received; a position outside it is ignored.
        val network = testableNetworks.value.getOrNull(position) ?: return
        scope.launch {
            saveSelectedNetwork.execute(network)
            XMediatorLogger.info(Category.DebuggingSuite) { "In-App Test started with network: ${network.name}" }
            // Exit is emitted only after the save has finished.
            navigationEvents.emit(Navigation.Exit)
        }
    }

    override fun stopTest() {
        scope.launch {
            clearSelectedNetwork.execute()
            XMediatorLogger.info(Category.DebuggingSuite) { "In-App Test stopped" }
            navigationEvents.emit(Navigation.Exit)
        }
    }
}
