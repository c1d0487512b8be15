/*
 * Builds an InitializationRequest from the session id, user properties, device, app status,
 * consent and a global stats report, all read from injected sources, plus the fixed test, verbose
 * and app-details values. build is the only public entry point. It reads each source in turn, logs
 * which consent strings are present, then packs everything into the request. Consent logging
 * reports presence at info level and leaves the full contents to debug level.
 */
package com.drabenex.xmediator.core.domain.initialization

import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsent
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.utils.init
import com.drabenex.xmediator.core.domain.tracking.GlobalStatsReporter
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesService
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AppStatusProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceProvider
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class InitializationRequestFactory(
    private val isTest: Boolean,
    private val isVerbose: Boolean,
    private val appDetails: AppDetails,
    private val deviceProvider: DeviceProvider,
    private val appStatusProvider: AppStatusProvider,
    private val consentRepository: CMPEnrichedConsentRepository,
    private val userPropertiesService: UserPropertiesService,
    private val sessionManager: SessionManager,
    private val globalStatsReporter: GlobalStatsReporter
) {
    /**
     * Each consent field is logged only when it is non-null, so an absent field adds no log lines.
     */
    private fun logConsent(cmpEnrichedConsent: CMPEnrichedConsent) {
        logGdprApplies(cmpEnrichedConsent)
        logTcString(cmpEnrichedConsent)
        logUsPrivacyString(cmpEnrichedConsent)
        logAcString(cmpEnrichedConsent)
    }

    private fun logGdprApplies(cmpEnrichedConsent: CMPEnrichedConsent) {
        cmpEnrichedConsent.cmpConsent.gdprApplies?.let { gdprApplies ->
            XMediatorLogger.info(Category.init) { "IABTCF_gdprApplies is present" }
            XMediatorLogger.debug(Category.init) { "IABTCF_gdprApplies contents: $gdprApplies" }
        }
    }

    private fun logTcString(cmpEnrichedConsent: CMPEnrichedConsent) {
        cmpEnrichedConsent.cmpConsent.tcString?.let { tcString ->
            XMediatorLogger.info(Category.init) { "IABTCF_TCString is present" }
            XMediatorLogger.debug(Category.init) { "IABTCF_TCString contents: $tcString" }
        }
    }

    private fun logUsPrivacyString(cmpEnrichedConsent: CMPEnrichedConsent) {
        cmpEnrichedConsent.cmpConsent.usPrivacyString?.let { usPrivacyString ->
            XMediatorLogger.info(Category.init) { "IABUSPrivacy_String is present" }
            XMediatorLogger.debug(Category.init) { "IABUSPrivacy_String contents: $usPrivacyString" }
        }
    }

    private fun logAcString(cmpEnrichedConsent: CMPEnrichedConsent) {
        cmpEnrichedConsent.cmpConsent.acString?.let { acString ->
            XMediatorLogger.info(Category.init) { "IABTCF_AddtlConsent is present" }
            XMediatorLogger.debug(Category.init) { "IABTCF_AddtlConsent contents: $acString" }
        }
    }

    /**
     * Suspends while it gathers the inputs. placementIds goes into the request as given.
     */
    suspend fun build(
        placementIds: Set<String>
    ): InitializationRequest {
        val sessionId = sessionManager.sessionId
        val userProperties = userPropertiesService.getAllProperties()
        val device = deviceProvider.get()
        val appStatus = appStatusProvider.get()
        // The consent is read once, and that same object is logged and put in the request, so the
        // log matches what is sent.
        val consent = consentRepository.get()
        logConsent(consent)
        val report = globalStatsReporter.generateReport()
        // The arguments are positional, so their order must match the InitializationRequest
        // constructor. Swapping isTest and isVerbose would still compile because both are Boolean,
        // and swapping other same-typed neighbours would compile too.
        return InitializationRequest(
            sessionId,
            isTest,
            isVerbose,
            userProperties,
            placementIds,
            appDetails,
            device,
            appStatus,
            consent,
            report
        )
    }
}
