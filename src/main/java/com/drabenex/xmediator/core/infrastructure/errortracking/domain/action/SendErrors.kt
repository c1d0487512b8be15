/*
 * Sends stored error reports and, when native-crash tracking is on, not-yet-reported native
 * crashes. execute starts two independent coroutines on the injected scope, one per source, with
 * no ordering between them. Each report is first logged as a message built by ErrorMessageBuilder
 * and, if the API toggle is set, posted as a DTO assembled on the IO dispatcher. Stored errors are
 * then deleted, while native crashes are kept but marked as reported.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.domain.action

import com.drabenex.xmediator.core.domain.consent.LocalCMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository
import com.drabenex.xmediator.core.domain.tracking.GlobalStatsReporter
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesService
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AppStatusProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceProvider
import com.drabenex.xmediator.core.infrastructure.dto.AppStatusDTO
import com.drabenex.xmediator.core.infrastructure.dto.ConsentInformationDto
import com.drabenex.xmediator.core.infrastructure.dto.DeviceDTO
import com.drabenex.xmediator.core.infrastructure.dto.LifetimeScopeDto
import com.drabenex.xmediator.core.infrastructure.dto.UserPropertiesDto
import com.drabenex.xmediator.core.infrastructure.dto.toAppInfoDto
import com.drabenex.xmediator.core.infrastructure.dto.toSdkInfoDto
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorMessageBuilder
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.repository.ErrorReportsRepository
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.report
import com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure.ErrorDetailsDto
import com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure.ErrorReportDto
import com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure.ErrorReportsApi
import com.drabenex.xmediator.core.infrastructure.errortracking.nativecrash.domain.repository.NativeCrashesRepository
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.apiRequest
import com.drabenex.xmediator.core.utils.handleRequest
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The test and verbose flags are not used for control flow here; they are copied unchanged into
 * every outgoing payload.
 */
internal class SendErrors(
    private val scope: CoroutineScope,
    private val errorReportsRepository: ErrorReportsRepository,
    private val nativeCrashesRepository: NativeCrashesRepository,
    private val errorMessageBuilder: ErrorMessageBuilder,
    private val errorReportsApi: ErrorReportsApi,
    private val appDetails: AppDetails,
    private val userPropertiesService: UserPropertiesService,
    private val sessionParamsRepository: SessionParamsRepository,
    private val deviceProvider: DeviceProvider,
    private val appStatusProvider: AppStatusProvider,
    private val test: Boolean,
    private val verbose: Boolean,
    private val consentRepository: LocalCMPEnrichedConsentRepository,
    private val globalStatsReporter: GlobalStatsReporter
) {
    /**
     * Returns right after launching; the sending happens later in the scope's coroutines.
     */
    fun execute() {
        scope.launch {
            // mapNotNull finishes sending every report before forEach deletes any, so if the
            // coroutine is cancelled partway through, no report from this batch has been deleted
            // yet.
            errorReportsRepository.findAll().mapNotNull { errorReport ->
                val sentReportSuccessfully = sendReport(errorReport)
                if (sentReportSuccessfully) errorReport else null
            }.forEach { processedReport ->
                deleteReport(processedReport)
            }
        }
        // The toggle is read once per execute call, so changing it later has no effect on a run
        // already started.
        if (XMediatorToggles.trackNativeCrashes) {
            scope.launch {
                sendNativeCrashes()
            }
        }
    }

    /**
     * Returns true once logging and the optional API call return, whatever the HTTP status, so the
     * caller treats every report that reaches this point as processed.
     */
    private suspend fun sendReport(errorReport: ErrorReport): Boolean {
        logReportError(errorReport)
        if (XMediatorToggles.isSendReportsToApiEnabled) {
            sendReportToApi(errorReport)
        }
        return true
    }

    private suspend fun sendNativeCrashes() {
        // Native crashes go through the same log-and-send path but are flagged with setReported
        // instead of being deleted.
        nativeCrashesRepository.findNotReported().mapNotNull { errorReport ->
            val sentReportSuccessfully = sendReport(errorReport)
            if (sentReportSuccessfully) errorReport else null
        }.forEach { processedReport ->
            nativeCrashesRepository.setReported(processedReport)
        }
    }

    // Retries with a growing delay capped at maxDelay; the last attempt's failure propagates.
    private suspend fun retryWithBackoff(
        times: Int,
        initialDelay: Long = 1000L,
        maxDelay: Long = 6000L,
        factor: Double = 5.0,
        block: suspend () -> Response<*>
    ): Response<*> {
        // With times = 3: attempt one fails, then a 1000 ms wait and the delay becomes 5000;
        // attempt two fails, then a 5000 ms wait and 25000 is capped to 6000; attempt three runs
        // unguarded.
        var currentDelay = initialDelay

        // Only the first times - 1 attempts catch exceptions; with times of 1 or less, only the
        // final unguarded call runs.
        repeat(times - 1) {
            try {
                // A non-local return out of the inline repeat; a Retrofit Response with an HTTP
                // error status does not throw, so it is returned without a retry.
                return block()
            } catch (e: Exception) {
                XMediatorLogger.error(Category.apiRequest) {
                    "Error: ${e.message}"
                }
                // The full stack trace goes only to debug output, so error-level logs carry just
                // the message.
                XMediatorLogger.debug(Category.apiRequest) {
                    "Stacktrace: ${e.stackTrace.joinToString("\n")}"
                }
            }

            // The wait follows only a failed attempt, since a success has already returned.
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        return block()
    }

    private suspend fun logReportError(errorReport: ErrorReport) {
        val message = errorMessageBuilder.buildFor(errorReport)
        XMediatorLogger.error(Category.report) {
            message
        }
    }

    private fun deleteReport(errorReport: ErrorReport) {
        errorReportsRepository.delete(errorReport)
    }

    /**
     * The whole payload build and the network call run on Dispatchers.IO; sendReport ignores the
     * result.
     */
    private suspend fun sendReportToApi(errorReport: ErrorReport) = withContext(Dispatchers.IO) {
        handleRequest {
            val errorReportDto = ErrorReportDto(
                sessionId = sessionParamsRepository.sessionId,
                appInfo = appDetails.toAppInfoDto(),
                sdkInfo = appDetails.toSdkInfoDto(),
                appStatus = AppStatusDTO.from(appStatusProvider.get()),
                userProperties = UserPropertiesDto.from(userPropertiesService.getAllProperties()),
                test = test,
                verbose = verbose,
                device = DeviceDTO.from(deviceProvider.get()),
                errorDetails = ErrorDetailsDto.from(errorReport),
                consentInformation = ConsentInformationDto.from(consentRepository.get()),
                trackingScope = globalStatsReporter.generateReport().lifetimeStatsReport?.let { stats ->
                    LifetimeScopeDto.from(stats)
                }
            )
            // The retry toggle is read for each report, so reports in one batch can follow
            // different paths if it changes mid-run.
            if (XMediatorToggles.isSendReportsRetryEnabled) {
                retryWithBackoff(times = 3) {
                    errorReportsApi.report(errorReport = errorReportDto)
                }
            } else {
                errorReportsApi.report(errorReport = errorReportDto)
            }
        }
    }
}
