/*
 * Stands in for the integration report when the SDK has not been initialized. App and network info
 * each emit one fixed placeholder value and then complete, the share stream emits nothing, and
 * user actions do nothing.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.report.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.NetworkInfo
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.ShareInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/**
 * It is the representation of the report in case the SDK hasn't been initialized.
 */
internal class IntegrationReportNotInitialized : IntegrationReportContract {

    private val appInfoFlow: Flow<AppInfoUI> = flowOf(AppInfoUI.noData())
    private val networkInfoFlow: Flow<NetworkInfo> = flowOf(NetworkInfo.SdkNotInitialized)
    /**
     * Completes without emitting, so collectors never receive a ShareInfo.
     */
    private val shareInfoFlow: Flow<ShareInfo> = emptyFlow()

    override val appInfoUI: Flow<AppInfoUI>
        get() = appInfoFlow

    override val networkInfo: Flow<NetworkInfo>
        get() = networkInfoFlow

    override val shareInfo: Flow<ShareInfo>
        get() = shareInfoFlow

    override fun onShareClicked() {
        // No-op
    }

    /**
     * There is no scope or job here, so there is nothing to cancel.
     */
    override fun onCleared() {
        // No-op
    }
}
