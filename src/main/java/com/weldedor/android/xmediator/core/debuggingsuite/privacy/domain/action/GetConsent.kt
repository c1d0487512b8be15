/*
 * Builds a stream of privacy consent snapshots for the debugging suite, driven by the suite's
 * initialization status. Each status other than NotInitialized triggers a fresh read of the stored
 * consent information and the current GDPR, TC, AC and US privacy values from ConsentUtils,
 * combined into one Consent.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.action

import com.drabenex.xmediator.core.domain.consent.ConsentInformationRepository
import com.weldedor.android.xmediator.core.api.ConsentUtils
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.Consent
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.InitializationStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty

internal class GetConsent(
    private val debuggingSuiteRepository: DebuggingSuiteRepository,
    private val consentRepository: ConsentInformationRepository,
) {

    fun execute(): Flow<Consent> {
        // No deduplication happens, so each qualifying status emission yields a new snapshot, even
        // if it repeats.
        return debuggingSuiteRepository.initializationStatus
            .filter { it != InitializationStatus.NotInitialized }
            .map { x3mInitialized ->
                val consentInformation = consentRepository.get()
                // A result of -1 becomes a null gdprApplies, and any other number, such as 0 or 1,
                // is kept as is.
                val gdpr = ConsentUtils.getGdprApplies()
                Consent(
                    gdprApplies = if (gdpr == -1) null else gdpr,
                    tcString = ConsentUtils.getTcString(),
                    acString = ConsentUtils.getAcString(),
                    usPrivacyString = ConsentUtils.getUsPrivacyString(),
                    consentInformation = consentInformation,
                )
            }.onEmpty { Consent.notAvailable() }
    }
}
