/*
 * Runs SDK startup as one coroutine in the injected scope. It stores consent and user properties,
 * asks the initialization repository for a response, then branches on the outcome. On failure it
 * logs the error, reports it to the debugger suite and passes it to the init callback. On success
 * it applies the response to session parameters, stats, remote config and consent, enables error
 * tracking and reports success. It then pre-initializes early-init partner networks in parallel,
 * each under a timeout, hands their results to the mediation callback, and starts the ad buffer
 * and shake detection. Both callbacks run on the main dispatcher.
 */
package com.drabenex.xmediator.core.domain.initialization

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.MediationResult
import com.drabenex.xmediator.core.api.entities.NetworkInitResult
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.domain.buffer.AdBufferService
import com.drabenex.xmediator.core.domain.buffer.entities.BufferConfiguration
import com.drabenex.xmediator.core.domain.consent.ConsentInformationRepository
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.flatMap
import com.drabenex.xmediator.core.domain.core.fold
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.initialization.entities.InitParams
import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.initialization.entities.StatsParams
import com.drabenex.xmediator.core.domain.initialization.entities.toInitPartner
import com.drabenex.xmediator.core.domain.initialization.utils.init
import com.drabenex.xmediator.core.domain.logger.LocalLogsService
import com.drabenex.xmediator.core.domain.mediation.CachingMediationNetworkWrapperProvider
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.stats.StatsRepository
import com.drabenex.xmediator.core.domain.tracking.GlobalStatService
import com.drabenex.xmediator.core.domain.tracking.TestDeviceSettingsRepository
import com.drabenex.xmediator.core.domain.tracking.XIfaProvider
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesService
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallCache
import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.AnrHandler
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.CrashHandler
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.action.SendErrors
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.AppLifecycleLogger
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.GestureDetector
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuite
import com.weldedor.android.xmediator.core.di.DIComponent
import com.weldedor.android.xmediator.core.domain.context.MediationActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Holds every collaborator the startup sequence touches; the default scope runs work on the IO
 * dispatcher from the injected dispatchers.
 */
internal class Initialize(
    private val sessionManager: SessionManager,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val initializationRequestFactory: InitializationRequestFactory,
    private val mediationNetworkWrapperProvider: CachingMediationNetworkWrapperProvider,
    private val initializationRepository: InitializationRepository,
    private val application: Application,
    private val activityWeakReference: WeakReference<Activity>,
    internal val timeProvider: TimeProvider,
    private val statsRepository: StatsRepository,
    private val userPropertiesService: UserPropertiesService,
    private val coroutineScope: CoroutineScope = CoroutineScope(coroutineDispatchers.IO),
    private val crashHandler: CrashHandler,
    private val anrHandler: AnrHandler,
    private val sendErrors: SendErrors,
    private val appLifecycleLogger: AppLifecycleLogger,
    private val consentRepository: ConsentInformationRepository,
    private val adBufferService: AdBufferService,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val waterfallCache: WaterfallCache,
    private val xIfaProvider: XIfaProvider,
    private val localLogsService: LocalLogsService,
    private val debuggingSuiteRepository: DebuggingSuiteRepository,
    private val appDetails: AppDetails,
    private val testDeviceSettingsRepository: TestDeviceSettingsRepository,
    private val gestureDetector: GestureDetector,
    private val dataStore: DataStore<Preferences>,
    private val globalStatService: GlobalStatService,
) {

    // Returns the launched Job so a caller can join or cancel the whole sequence. The data store
    // is given to the consent repository before any consent is saved or cleaned.
    operator fun invoke(initSettings: InitSettings, initCallback: (InitResult) -> Unit, mediationCallback: (MediationResult) -> Unit): Job =
        coroutineScope.launch {
            globalStatService.start()
            subscribeToLifecycle()
            consentRepository.setDataStore(dataStore)
            saveConsentInformation(initSettings.consentInformation)
            updateUserProperties(initSettings.userProperties)
            // A null placement id list becomes an empty list, so the request factory always gets a
            // non-null list.
            val initializationRequest = initializationRequestFactory.build(initSettings.placementIds.orEmpty())
            // fold sends a repository failure, already mapped to InitResult.Error, to ifError, and
            // an InitResponse to ifSuccess.
            fetchInitialization(initializationRequest).fold(
                ifError = { error ->
                    if (XMediatorToggles.isCleanSavedIsChildDirectedEnabled) {
                        // Runs after the request has finished, in both branches, and only when the
                        // toggle is on.
                        consentRepository.cleanSavedIsChildDirected()
                    }

                    setAppDetails(appDetails)
                    logInitFailure()
                    reportInitResultToDebugger(error)
                    XMediatorLogger.error(Category.init) {
                        "Initialization failure: Code=${error.errorCode}, Message=${error.message}"
                    }
                    withContext(coroutineDispatchers.main) {
                        // InitResult.Error is itself an InitResult, so the error goes to the
                        // callback unchanged.
                        initCallback(error)
                    }
                },
                ifSuccess = { initResponse ->
                    if (XMediatorToggles.isCleanSavedIsChildDirectedEnabled) {
                        consentRepository.cleanSavedIsChildDirected()
                    }

                    setAppDetails(appDetails)

                    updateLocalLogs(initResponse)
                    logInitSuccess()
                    showMediationActivity()
                    applyInitResponse(initResponse)
                    enableErrorTracking()
                    XMediatorLogger.info(Category.init) { "Init finished with success" }
                    withContext(coroutineDispatchers.main) {
                        // The app hears of success before any network is pre-initialized; network
                        // outcomes arrive later through mediationCallback.
                        initCallback(InitResult.Success(sessionId = initResponse.sessionId))
                    }
                    preInitializeNetworks(initResponse).also {
                        // With two partners this logs, for example, "[A success, B failed with
                        // error <message>]".
                        XMediatorLogger.info(Category.init) { "Mediation initialization results: ${it.networks.map { result -> describeNetworkResult(result) }}" }
                        withContext(coroutineDispatchers.main) { mediationCallback(it) }
                    }
                    startBuffer(initSettings, initResponse.bufferConfiguration)
                    startShakeDetectionIfTestDevice(initResponse)
                }
            )


        }

    // Looks up the wrapper by class name, and flatMap skips init when the lookup fails. initTime
    // defaults when the call is made, so the logged duration covers the lookup and the init.
    @VisibleForTesting
    internal suspend fun initializeNetwork(partner: Partner, initTime: Long = timeProvider.nowInMilliseconds()): NetworkInitResult {
        val partnerResult = mediationNetworkWrapperProvider.get(partner.classname).flatMap { partnerWrapper ->
            partnerWrapper.initIfRequired(partner.toInitPartner(), application, activityWeakReference)
        }
        // The result is built from the partner name and the Either, so both lookup and init errors
        // end up as a failure entry.
        return NetworkInitResult.create(partner.name, partnerResult).also { result ->
            XMediatorLogger.debug(Category.init) {
                "Pre-initializing network: ${result.name} -> ${timeProvider.nowInMilliseconds() - initTime} ms"
            }
        }
    }

    // The waterfall cache is cleaned only when its toggle is on; otherwise the cached entries
    // stay.
    private suspend fun clearCircuitBreakerCache() {
        if (XMediatorToggles.isCleanWaterfallCacheEnabled) {
            waterfallCache.clean()
        }
    }

    // Any repository error becomes the single RequestFailed error. The underlying cause is only
    // written to the warning log, so callbacks never see it.
    private suspend fun fetchInitialization(initializationRequest: InitializationRequest): Either<InitResult.Error, InitResponse> {
        XMediatorLogger.debug(Category.init) { "Init request: $initializationRequest" }
        return when (val response = initializationRepository.find(initializationRequest)) {
            is Either.Success -> {
                response.value.success()
            }

            is Either.Error -> {
                val error = response.error

                XMediatorLogger.warning(Category.init) { "Init failed with error: $error" }
                InitResult.Error.RequestFailed.error()

            }
        }
    }

    // Skipped when the activity has already been collected or the toggle is off. createAndWait
    // suspends, and the default activity is disabled only after it returns.
    private suspend fun showMediationActivity() {
        val activity = activityWeakReference.get()
        if (activity != null && XMediatorToggles.useMediationActivity) {
            MediationActivity.createAndWait(activity)
            DIComponent.disableDefaultActivity()
        }
    }

    // A null selected network logs nothing.
    private suspend fun logSelectedNetwork() {
        com.drabenex.xmediator.core.di.DIComponent.getSelectedNetwork.execute()?.let { selectedNetwork ->
            XMediatorLogger.info(Category.DebuggingSuite) { "In-App testing enabled with network: $selectedNetwork" }
        }
    }

    private fun logInitFailure() {
        // Always logged on failure, unlike the success message, which depends on a toggle.
        Log.e("[WeldeDor]", "X3M SDK initialization failure.")
    }

    private suspend fun logInitSuccess() {
        if (XMediatorToggles.initMessageLogEnabled) {
            Log.i("[WeldeDor]", "X3M SDK initialization success.")
            // Fetching the identifier for this log line suspends and runs only when the toggle is
            // on.
            Log.i("[WeldeDor]", "Xifa: ${xIfaProvider.provide()}")
        }
    }

    private fun setAppDetails(appDetails: AppDetails) {
        if (XMediatorToggles.isDebuggerSuiteEnabled) {
            debuggingSuiteRepository.setAppDetails(appDetails)
        }
    }

    // The error is wrapped into an Either error before it is stored in the debugger suite.
    private fun reportInitResultToDebugger(error: InitResult.Error) {
        if (XMediatorToggles.isDebuggerSuiteEnabled) {
            debuggingSuiteRepository.setInitializationResult(error.error())
        }
    }

    // Stores the success result in the debugger suite for every device when the suite is on; shake
    // detection also needs a test device and its own toggle. The new WeakReference holds null if
    // the activity is already gone.
    private suspend fun startShakeDetectionIfTestDevice(initResponse: InitResponse) {
        if (XMediatorToggles.isDebuggerSuiteEnabled) {
            debuggingSuiteRepository.setInitializationResult(initResponse.success())
            logSelectedNetwork()
            val isTestDevice = testDeviceSettingsRepository.isTestDevice()
            if (isTestDevice && XMediatorToggles.isDebuggerSuiteShakeDetectionEnabled) {
                gestureDetector.start(WeakReference(activityWeakReference.get()))
            }
        }
    }

    // Each handler is enabled on its own toggle; pending errors are sent once if at least one
    // tracker is on, after the handlers are enabled.
    private fun enableErrorTracking() {
        val isCrashReportEnabled = XMediatorToggles.crashTrackingEnabled
        val isAnrTrackingEnabled = XMediatorToggles.anrTrackingEnabled

        if (isCrashReportEnabled) {
            crashHandler.enable()
        }
        if (isAnrTrackingEnabled) {
            anrHandler.enable()
        }

        if (isCrashReportEnabled || isAnrTrackingEnabled) {
            sendErrors.execute()
        }
    }

    // Writes the response into the shared SessionParamsRepositoryDefault object that other code
    // reads, then sets up stats and remote config.
    private suspend fun applyInitResponse(
        initResponse: InitResponse
    ) {
        sessionManager.updateInactiveSessionTime(initResponse.maxSessionBackgroundTime)
        SessionParamsRepositoryDefault.run {
            sessionId = initResponse.sessionId
            initParams = InitParams(
                initTimeout = initResponse.initTimeout,
                auctionTimeout = initResponse.auctionTimeout,
                pacingSleepDuration = initResponse.pacingSleepDuration
            )
            // Stats parameters are set before statsRepository.initLocalStore runs below.
            statsParams = StatsParams.fromStats(initResponse.stats)
            partners = initResponse.partners
            // When the response has no retry configuration, both retry fields keep their earlier
            // values; otherwise both get the same object.
            initResponse.retryLoadConfiguration?.let { retryLoadConfiguration ->
                this.retryLoadConfiguration = retryLoadConfiguration
                fullscreenAdsRetryConfiguration = retryLoadConfiguration
            }
        }
        statsRepository.initLocalStore()
        remoteConfigRepository.save(initResponse.remoteConfig)
        // A null economic area leaves the stored value unchanged.
        initResponse.economicArea?.let {
            consentRepository.updateEconomicArea(it)
        }

        // Runs last, after the new session parameters and remote config are in place.
        clearCircuitBreakerCache()
    }

    // A null configuration counts as empty through the safe call, so the buffer starts only when
    // the toggle is on and at least one placement configuration exists.
    private fun startBuffer(initSettings: InitSettings, bufferConfiguration: BufferConfiguration?) {
        if (XMediatorToggles.isBufferEnabled && !bufferConfiguration?.placementsConfigurations.isNullOrEmpty()) {
            adBufferService.start(initSettings.test, initSettings.verbose, activityWeakReference, bufferConfiguration)
        }
    }

    @VisibleForTesting
    internal fun describeNetworkResult(networkInitResult: NetworkInitResult): String {
        return when (networkInitResult) {
            is NetworkInitResult.Success -> "${networkInitResult.name} success"
            is NetworkInitResult.Failure -> "${networkInitResult.name} failed with error ${networkInitResult.error.message}"
        }
    }

    // Null consent saves nothing and keeps what is already stored.
    private suspend fun saveConsentInformation(consentInformation: ConsentInformation?) {
        consentInformation?.let { consentRepository.save(it) }
    }

    // The coroutineScope builder makes this wait for every async child before it returns. Only
    // partners marked earlyInit are initialized.
    private suspend fun preInitializeNetworks(initResponse: InitResponse): MediationResult = coroutineScope {
        XMediatorLogger.info(Category.init) { "Pre-initializing networks parallel: ${initResponse.partners.size} networks." }
        val deferredNetworks = initResponse.partners.filter { it.earlyInit }.map { partner ->
            async {
                // Each network gets initTimeout milliseconds. For example, with 3000 and a network
                // needing 5000, the block yields null and an InitTimeout failure entry is recorded
                // for that partner.
                withTimeoutOrNull(initResponse.initTimeout) {
                    initializeNetwork(partner)
                } ?: NetworkInitResult.create(partner.name, AdapterLoadError.InitTimeout.error())
            }
        }
        // awaitAll keeps the order of the filtered partners; with no early-init partners the
        // result has an empty network list.
        MediationResult(networks = deferredNetworks.awaitAll())
    }


    private suspend fun subscribeToLifecycle() {
        appLifecycleLogger.subscribeToLifecycleEvents()
    }

    private suspend fun updateLocalLogs(initResponse: InitResponse) {
        localLogsService.update(initResponse)
    }

    // Null user properties skip the update.
    private fun updateUserProperties(userProperties: UserProperties?) {
        userProperties?.let(userPropertiesService::update)
    }
}
