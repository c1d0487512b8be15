/*
 * Turns the repository's stream of app details into display-ready app info for the debugging
 * report. Each emitted value is mapped on its own. A null value yields an empty placeholder.
 * Otherwise the stored details are combined with the advertising identifiers and consent data read
 * at that moment.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.report.domain.action

import android.content.Context
import com.drabenex.xmediator.core.domain.consent.ConsentInformationRepository
import com.drabenex.xmediator.core.domain.tracking.XIfaProvider
import com.drabenex.xmediator.core.utils.AdvertisingIdRetriever
import com.weldedor.android.xmediator.core.debuggingsuite.report.presentation.AppInfoUI
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetAppInfo(
    private val context: Context,
    private val debuggingSuiteRepository: DebuggingSuiteRepository,
    private val xIfaProvider: XIfaProvider,
    private val advertisingIdRetriever: AdvertisingIdRetriever = AdvertisingIdRetriever(),
    private val consentRepository: ConsentInformationRepository,
) {
    /**
     * The returned flow reads nothing until it is collected. Every emission re-reads the
     * identifiers and consent, so the result reflects their values at that emission rather than at
     * subscription.
     */
    fun execute(): Flow<AppInfoUI> {
        return debuggingSuiteRepository.appDetails
            .map { appDetails ->
                if (appDetails == null) {
                    AppInfoUI.noData()
                } else {
                    // This is reached only for non-null details. It runs in the collector's
                    // coroutine once per such emission.
                    val ifa = advertisingIdRetriever.retrieveAdvertisingId(context)
                    val xIfa = xIfaProvider.provide()
                    AppInfoUI(
                        appKey = appDetails.appKey,
                        sdkVersion = appDetails.sdkVersion,
                        bundleId = appDetails.bundleId,
                        appVersion = appDetails.appVersion,
                        ifa = ifa,
                        xIfa = xIfa,
                        consentInformation = consentRepository.get(),
                    )
                }
            }
    }
}
