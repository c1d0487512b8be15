/*
 * Runs one-time start-up for an app key and reports results through callbacks. initialize checks
 * the stored key and the started flags in InitState, then takes one of three paths: replay a
 * stored success, run the full setup and then mediation init on an IO coroutine, or rerun only
 * mediation init after a failed attempt. Full setup covers the dependency graph, logging, device
 * properties, health tracking and consent automation. Results from mediation init are recorded in
 * InitState before they reach the caller, so later calls can replay them and a failed attempt can
 * be retried. A remote logging appender is created once and refreshed around each delivered
 * result.
 */
package com.drabenex.xmediator.core.domain.initialization

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.drabenex.android.xmediator.device_properties.DeviceProperties
import com.drabenex.android.xmediator.device_properties.domain.CustomKey
import com.drabenex.android.xmediator.device_properties.domain.InfoLevel
import com.drabenex.android.xmediator.device_properties.domain.key
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.MediationResult
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.initialization.utils.init
import com.drabenex.xmediator.core.domain.logger.RemoteLoggingAppenderWrapper
import com.drabenex.xmediator.core.domain.logger.SharedPreferencesLoggerRepository
import com.drabenex.xmediator.core.domain.strictmode.StrictModeService
import com.drabenex.xmediator.core.infrastructure.api.interceptors.ResponseErrorLoggerInterceptor
import com.drabenex.xmediator.core.infrastructure.api.networking.OkHttpClientSupplier
import com.drabenex.xmediator.core.utils.AdvertisingIdRetriever
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.Metadata
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.logging.appenders.LocalLoggingAppender
import com.drabenex.xmediator.healthcheck.HealthTracker
import java.lang.ref.WeakReference
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

/**
 * All state lives in this instance, so key checks and result replays only apply to calls made on
 * the same Initializer.
 */
internal class Initializer {

    private val initState = InitState()
    /**
     * Null until the first initialize call. After that it is never cleared or replaced.
     */
    private var loggingWrapper: RemoteLoggingAppenderWrapper? = null

    fun initialize(
        activity: Activity,
        appKey: String,
        initSettings: InitSettings,
        initCallback: (InitResult) -> Unit,
        mediationCallback: (MediationResult) -> Unit,
    ) {
        // Only the first call creates and adds the appender. Later calls, including rejected
        // ones, reuse the one held in loggingWrapper.
        if (loggingWrapper == null) {
            val wrapper = createLoggingWrapper(activity, initSettings, appKey)
            loggingWrapper = wrapper
            XMediatorLogger.addLoggingAppender(wrapper)
        }
        // Runs on every call, including calls later rejected for a different key.
        updateLoggingWrapper()

        // Each result handed to the caller first refreshes the logging wrapper, whichever path
        // produced it.
        val callback: (InitResult) -> Unit = {
            updateLoggingWrapper()
            initCallback(it)
        }

        when {
            // Rejects only when a key is already stored and differs. For example, with "A" stored,
            // a call with "B" gets ReInit, while a call with "A" goes on. After a failure clears
            // the key, any key is accepted.
            initState.isDifferentKey(appKey) -> {
                XMediatorLogger.warning(Category.init) { "Mediation reinitialization failure, with key $appKey" }
                callback.invoke(InitResult.Error.ReInit)
            }
            else -> {
                // Stores the key before the started flags are checked, so any concurrent call with
                // another key is rejected from here on.
                initState.setAppKey(appKey)
                when {
                    // getAndSet returns the previous value, so true means an earlier call already
                    // started. If that call is still running, this call gets no init result, and
                    // its mediationCallback is never registered.
                    initState.markInitStarted() == true -> {
                        initState.whenSuccessPresent(
                            onResultPresent = { success ->
                                XMediatorLogger.debug(Category.init) {
                                    "Mediation Init was called again, with same key"
                                }
                                callback.invoke(success)
                                addMediationListener(mediationCallback)
                            },
                            onResultAbsent = {
                                XMediatorLogger.debug(Category.init) {
                                    "Initialization was called again while a previous one was still in progress"
                                }
                            },
                        )
                    }
                    // Reached only after a failure reset initStarted. mediationStarted is never
                    // reset, so every retry skips setup and reruns only mediation init. For
                    // example, call 1 fails with RequestFailed, then call 2 finds initStarted
                    // false and mediationStarted true.
                    initState.markMediationStarted() == true -> launchReinitialization(
                        activity,
                        initSettings,
                        appKey,
                        callback,
                        mediationCallback,
                    )
                    else -> launchInitialization(
                        activity,
                        initSettings,
                        appKey,
                        callback,
                        mediationCallback,
                    )
                }
            }
        }
    }

    private fun createLoggingWrapper(
        activity: Activity,
        initSettings: InitSettings,
        appKey: String,
    ): RemoteLoggingAppenderWrapper {
        val loggerContext = activity.applicationContext
        val userId = resolveUserId(initSettings)
        return RemoteLoggingAppenderWrapper(
            SharedPreferencesLoggerRepository(
                context = loggerContext,
                userId = userId,
                appKey = appKey,
            )
        )
    }

    private fun updateLoggingWrapper() {
        loggingWrapper?.update()
    }

    private fun enableStrictModeDetection() {
        if (XMediatorToggles.detectStrictModeViolationsEnabled) {
            StrictModeService().initialize()
        }
    }

    /**
     * When consent marks the user as child-directed, the user id is dropped. Neither the logger
     * repository nor the log metadata then receives it.
     */
    private fun resolveUserId(initSettings: InitSettings): String? {
        val isChildDirected = initSettings.consentInformation?.isChildDirected ?: false
        val userId = if (isChildDirected) {
            null
        } else {
            initSettings.userProperties?.userId
        }
        return userId
    }

    internal fun getAppState(): String {
        val currentState = ProcessLifecycleOwner.get().lifecycle.currentState
        // Lifecycle states are ordered DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED.
        // CREATED and below therefore count as background.
        return if (currentState < Lifecycle.State.STARTED) "background" else "foreground"
    }

    private fun initConsentResolver() {
        DIComponent.consentResolver.init()
    }

    private fun launchInitialization(
        activity: Activity,
        initSettings: InitSettings,
        appKey: String,
        initCallback: (InitResult) -> Unit,
        mediationCallback: (MediationResult) -> Unit,
    ) {
        // Full initialization runs at most once per instance because mediationStarted stays set,
        // so at most one local appender is added here.
        if (initSettings.verbose) {
            XMediatorLogger.addLoggingAppender(LocalLoggingAppender())
        }

        // Called synchronously before the coroutine starts, so the DIComponent members used inside
        // it and by later retries are already set up.
        DIComponent.initialize(
            activity.application,
            appKey,
            initSettings.clientVersion,
            OkHttpClientSupplier.okHttpClient().withCookieJar()
        )

        // The steps run in sequence on this coroutine. Logging, consent and metadata come first so
        // later steps log with full context, and mediation init starts last. Nothing keeps the
        // returned Job, so the work is not cancelled with the activity.
        CoroutineScope(Dispatchers.IO).launch {
            initLocalLogs()
            initConsentResolver()
            XMediatorLogger.info(Category.init) { "Running XMediator 1.42.2 | AppKey: $appKey | AppVersion: ${DIComponent.appVersion} | Client version: ${initSettings.clientVersion}" }
            XMediatorLogger.debug(Category.init) { "App is in ${getAppState()}" }
            setLoggerMetadata(
                activity.applicationContext,
                resolveUserId(initSettings)
            )
            // Suspends until every setup task, including the advertising id lookup, has finished.
            runSetupTasks(activity)

            enableStrictModeDetection()

            // Called before mediation init starts, and only when consent information enables CMP
            // automation.
            runCmpAutomation(initSettings, activity)

            startMediationInit(
                activity,
                initSettings,
                initCallback,
                mediationCallback,
            )
        }
    }

    private fun launchReinitialization(
        activity: Activity,
        initSettings: InitSettings,
        appKey: String,
        initCallback: (InitResult) -> Unit,
        mediationCallback: (MediationResult) -> Unit,
    ) {
        // appVersion comes from the DIComponent set up during the first full run. The new appKey
        // is only logged here and is not passed to DIComponent.
        XMediatorLogger.info(Category.init) { "Retrying Init XMediator 1.42.2 | AppKey: $appKey | AppVersion: ${DIComponent.appVersion} | Client version: ${initSettings.clientVersion}" }

        CoroutineScope(Dispatchers.IO).launch {
            startMediationInit(
                activity,
                initSettings,
                initCallback,
                mediationCallback,
            )
        }
    }

    private fun startMediationInit(
        activity: Activity,
        initSettings: InitSettings,
        initCallback: (InitResult) -> Unit,
        mediationCallback: (MediationResult) -> Unit,
    ) {
        // Each result is stored in InitState before the caller's callback runs. A call that
        // arrives during the callback therefore already sees the stored result.
        DIComponent.createInitialize(
            activity = activity,
            test = initSettings.test,
            verbose = initSettings.verbose,
        ).invoke(
            initSettings,
            {
                // ReInit and RequestFailed clear the stored key and initStarted so a later
                // initialize can retry. Success is kept for replay.
                initState.onInitResult(it)
                initCallback.invoke(it)
            },
            {
                // Stored so that mediation listeners added later through addMediationListener
                // still receive it.
                initState.setMediationResult(it)
                mediationCallback.invoke(it)
            }
        )
    }

    private suspend fun initLocalLogs() {
        DIComponent.localLogsService.init()
    }

    private suspend fun runCmpAutomation(
        initSettings: InitSettings,
        activity: Activity
    ) {

        initSettings.consentInformation?.let { consentInformation ->
            if (consentInformation.isCMPAutomationEnabled) {
                DIComponent.cmpAutomationService.runAutomatedConsentGathering(
                    WeakReference(activity),
                    activity.application,
                    initSettings.consentInformation
                )
            }
        }
    }

    private suspend fun runSetupTasks(
        activity: Activity
    ) {
        // coroutineScope returns only after its launched children complete.
        coroutineScope {
            if (XMediatorToggles.devicePropertiesEnabled) {
                DeviceProperties.initialize(
                    activity.applicationContext as Application,
                    DeviceProperties.allProviders,
                )
                // Runs after DeviceProperties.initialize and alongside the health tracker setup
                // below. The id is added as a custom property when the lookup returns.
                launch { addAdvertisingIdProperty(activity) }
            }
            if (XMediatorToggles.healthTrackingEnabled) {
                // Set before HealthTracker.initialize so any error it reports goes through the
                // shared logger.
                HealthTracker.logger = {
                    XMediatorLogger.error { "(HealthTracker) $it" }
                }
                HealthTracker.initialize(activity.applicationContext as Application)
            }
        }
    }

    private suspend fun addAdvertisingIdProperty(activity: Activity) {
        val advertisingId = AdvertisingIdRetriever().retrieveAdvertisingId(
            context = activity.applicationContext as Application,
        )
        DeviceProperties.addCustomProperty(CustomKey.ADS_IFA.key() to advertisingId, InfoLevel.LOW)
    }

    private suspend fun setLoggerMetadata(context: Context, userId: String?) {
        val country = resolveCountryCode(context)

        // Without a user id, either because none was set or because the user is child-directed,
        // the provider's identifier is used instead.
        val resolvedUserId = userId ?: DIComponent.xIfaProvider.provide()
        XMediatorLogger.setMetadata(Metadata(country, resolvedUserId))
    }

    private fun resolveCountryCode(context: Context): String {
        // Below API 24 only the single configuration locale exists. From 24 on, the first entry of
        // the locale list is used.
        val country = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            context.resources.configuration?.locale?.country
        } else {
            context.resources.configuration?.locales?.get(0)?.country
        }

        return country ?: ""
    }

    private fun OkHttpClient.withCookieJar(): OkHttpClient {
        // newBuilder keeps the shared client's settings and adds to them, leaving the shared
        // client unchanged.
        val builder = newBuilder()
        builder.addInterceptor(ResponseErrorLoggerInterceptor())
        val cookieManager = CookieManager().also {
            // ACCEPT_ALL stores cookies from every response in this in-memory manager, which is
            // then used for all requests from the returned client.
            it.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        }
        builder.cookieJar(JavaNetCookieJar(cookieManager))
        return builder.build()
    }

    internal fun addMediationListener(mediationCallback: (MediationResult) -> Unit) {
        // Calls back right away if a mediation result is stored. Otherwise it does nothing, and
        // the callback is not kept for later results.
        initState.whenMediationPresent { mediationCallback.invoke(it) }
    }

    private class InitState {

        private val initStarted = AtomicBoolean(false)

        private val mediationStarted = AtomicBoolean(false)

        private var successResult: InitResult.Success? = null

        private var mediationResult: MediationResult? = null

        private var appKey: String? = null

        fun whenSuccessPresent(
            onResultPresent: (InitResult.Success) -> Unit,
            onResultAbsent: () -> Unit,
        ) =
            successResult?.let { onResultPresent.invoke(it) }
                ?: onResultAbsent.invoke()

        fun whenMediationPresent(block: (MediationResult) -> Unit) {
            mediationResult?.let { block.invoke(it) }
        }

        /**
         * A null stored key means no key is active, either because none was set or because a
         * failure cleared it.
         */
        fun isDifferentKey(appKey: String) =
            this.appKey != null && appKey != this.appKey

        fun setAppKey(appKey: String) {
            this.appKey = appKey
        }

        /**
         * Failures clear the key and initStarted but leave mediationStarted set. This is why a
         * retry goes through launchReinitialization.
         */
        fun onInitResult(initResult: InitResult) {
            when (initResult) {
                InitResult.Error.ReInit,
                InitResult.Error.RequestFailed -> {
                    appKey = null
                    initStarted.set(false)
                }
                is InitResult.Success -> {
                    successResult = initResult
                }
            }
        }

        fun setMediationResult(mediationResult: MediationResult) {
            this.mediationResult = mediationResult
        }

        /**
         * Returns the previous value: false for the first caller only, true for every caller
         * after.
         */
        fun markMediationStarted() = mediationStarted.getAndSet(true)

        /**
         * Returns the previous value: false only for the first call after creation or after a
         * failure reset.
         */
        fun markInitStarted() = initStarted.getAndSet(true)
    }
}
