/*
 * Builds the integration report by collecting app and network information into state flows and
 * exposing them, along with one-off share events, to observers. Collection starts in init on the
 * given scope, so observers see the placeholder values until the actions emit. A share click
 * combines whatever the two states hold at that moment into one ShareInfo. onCleared cancels the
 * scope, which stops collection and any later share work.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.report.presentation

import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.NetworkInfo
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.ShareInfo
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.action.GetAppInfo
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.action.GetNetworksInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * ViewModel in charge of building the integration report
 * data and to provide them as observables through interfaces.
 * @property getAppInfo the action to get application information
 * @property getNetworksInfo the action to get network information
 * @param scope the scope in which the information is collected and shared.
 */
internal class IntegrationReportViewModel(
    private val getAppInfo: GetAppInfo,
    private val getNetworksInfo: GetNetworksInfo,
    private val scope: CoroutineScope = CoroutineScope(CoroutineDispatchers().computation),
) : IntegrationReportContract {

    /**
     * Starts at the no-data placeholder. As a StateFlow it gives new collectors only the latest
     * value and skips values equal to the current one.
     */
    private val appInfoState: MutableStateFlow<AppInfoUI> = MutableStateFlow(AppInfoUI.noData())
    private val appInfoFlow: Flow<AppInfoUI> = appInfoState

    private val networkInfoState: MutableStateFlow<NetworkInfo> =
        MutableStateFlow(NetworkInfo.SdkNotInitialized)
    private val networkInfoFlow: Flow<NetworkInfo> = networkInfoState

    /**
     * There is no replay buffer. Emit waits until current subscribers take the event, and an event
     * emitted while nobody collects is lost.
     */
    private val shareInfoEvents: MutableSharedFlow<ShareInfo> = MutableSharedFlow()
    private val shareInfoFlow: Flow<ShareInfo> = shareInfoEvents.asSharedFlow()

    init {
        scope.launch {
            getNetworksInfo.execute().collect {
                networkInfoState.value = it
            }
        }

        // Runs in its own coroutine because collect suspends until the flow ends. Otherwise a
        // long-running network flow would hold back app info.
        scope.launch {
            getAppInfo.execute().collect {
                appInfoState.value = it
            }
        }
    }

    override val appInfoUI: Flow<AppInfoUI>
        get() = appInfoFlow

    override val networkInfo: Flow<NetworkInfo>
        get() = networkInfoFlow

    override val shareInfo: Flow<ShareInfo>
        get() = shareInfoFlow

    override fun onCleared() {
        scope.cancel()
    }

    override fun onShareClicked() {
        scope.launch {
            // Takes a snapshot of the current values. A click before either action emits shares
            // the placeholder data.
            val appInfo = appInfoState.value
            val networkInfo = networkInfoState.value
            val shareInfo = ShareInfo.from(appInfo, networkInfo)
            shareInfoEvents.emit(shareInfo)
        }
    }
}
