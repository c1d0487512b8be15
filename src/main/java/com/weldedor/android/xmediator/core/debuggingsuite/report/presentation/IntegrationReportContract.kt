package com.weldedor.android.xmediator.core.debuggingsuite.report.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.NetworkInfo
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.ShareInfo
import kotlinx.coroutines.flow.Flow

/**
 * The integration report: app details, the networks with and without adapter, and the report to
 * share.
 */
internal interface IntegrationReportContract {
    val appInfoUI: Flow<AppInfoUI>
    val networkInfo: Flow<NetworkInfo>
    val shareInfo: Flow<ShareInfo>

    fun onShareClicked()

    fun onCleared()
}
