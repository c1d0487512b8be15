/*
 * Loads one ad adapter for a waterfall entry and reports the outcome together with the time it
 * took. load gets a cached network wrapper by class name, initializes it on the main dispatcher,
 * builds a Loadable through the injected factory with extra params, then waits on the main
 * dispatcher for the adapter's load callback. The first error at any step skips the later steps. A
 * failed load destroys the loadable before the error is returned.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.drabenex.xmediator.core.domain.core.Duration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.TimeControl
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.initialization.entities.toInitPartner
import com.drabenex.xmediator.core.domain.mediation.CachingMediationNetworkWrapperProvider
import com.drabenex.xmediator.core.domain.mediation.MediationNetworkWrapper
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.AdapterLoadResult
import com.drabenex.xmediator.core.infrastructure.repositories.LocalParamsPrebidRepository
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.safeCall
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Key names for the instance identifiers; load writes the same string values as literals into
 * adapter params.
 */
internal const val AD_INSTANCE_IID = "ad_instance_iid"
internal const val AD_INSTANCE_UUID = "ad_instance_uuid"
internal const val AD_INSTANCE_PARTNER_NAME = "ad_instance_partner_name"

private val adapterLoaderCategory = Category("ADAPTER-LOADER")
internal val Category.Companion.AdapterLoader
    get() = adapterLoaderCategory

/**
 * Queues block on the main looper and returns at once, so block runs later even when the caller is
 * already on the main thread.
 */
internal fun postToMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post { block.invoke() }
}

/**
 * The uuid tags every adapter's params and every log line of this loader, so one instance serves
 * one ad instance. runOnMainThread defaults to postToMainThread and is only used to clear the
 * listener after cancellation.
 */
internal class AdapterLoader(
    private val uuid: String,
    private val cachingMediationNetworkWrapperProvider: CachingMediationNetworkWrapperProvider,
    private val dispatchers: CoroutineDispatchers,
    private val application: Application,
    private val activityWeakReference: WeakReference<Activity>,
    private val runOnMainThread: (() -> Unit) -> Unit = ::postToMainThread,
    private val loadableFactory: LoadableFactory,
    private val timeProvider: TimeProvider,
) {
    suspend fun load(configuration: WaterfallAdapterConfiguration): Either<AdapterLoadResult.Failure, AdapterLoadResult.Success> {
        // One control wraps both the init step and the load step, and its elapsed time becomes the
        // reported latency on success and failure alike.
        val control = TimeControl(configuration.timeout, timeProvider)

        logDebug(configuration) { configuration.toString() }

        val wrapperResult: Either<AdapterLoadError, MediationNetworkWrapper> =
            when (val wrapper = cachingMediationNetworkWrapperProvider.get(configuration.classname)) {
                is Either.Error -> error(wrapper.error)
                is Either.Success -> when (val init = control.run(AdapterLoadError.InitTimeout) {
                    initWrapper(wrapper.value, configuration)
                }) {
                    is Either.Error -> error(init.error)
                    is Either.Success -> success(wrapper.value)
                }
            }

        val loadableResult: Either<AdapterLoadError, Loadable> = when (wrapperResult) {
            is Either.Error -> error(wrapperResult.error)
            is Either.Success -> {
                logInfo(configuration) { "Loading" }
                // Example: local params {local_params_id=x, a=1} become {a=1}, then the three
                // ad_instance entries are added, replacing any entries with the same keys. HashMap
                // makes the filtered copy mutable.
                val params = HashMap(getLocalParams(configuration).filterKeys { it != PREBID_KEY })
                params["ad_instance_uuid"] = uuid
                params["ad_instance_partner_name"] = configuration.name
                params["ad_instance_iid"] = configuration.id
                // Only the copy carries the new params; configuration itself stays unchanged for
                // logging and the result.
                val configWithParams = configuration.copy(params = params)
                loadableFactory.create(
                    wrapperResult.value,
                    configWithParams,
                    application,
                    activityWeakReference,
                )
            }
        }

        val result: Either<AdapterLoadError, Pair<Loadable, String?>> = when (loadableResult) {
            is Either.Error -> error(loadableResult.error)
            is Either.Success -> {
                val loadable = loadableResult.value
                // Unlike init, the load step passes no error to control.
                when (val loaded = control.run { loadOnMainThread(loadable) }) {
                    // A failed or timed out load destroys the adapter before reporting the error
                    is Either.Error -> when (val destroyed = destroyAdapter(loadable)) {
                        is Either.Error -> error(destroyed.error)
                        is Either.Success -> error(loaded.error)
                    }
                    is Either.Success -> success(loaded.value)
                }
            }
        }

        // Latency is read after destroy on the failure path, so destroy time is included.
        return result.toLoadResult(configuration, control.elapsedTime())
    }

    private fun Either<AdapterLoadError, Pair<Loadable, String?>>.toLoadResult(
        configuration: WaterfallAdapterConfiguration,
        latency: Duration
    ): Either<AdapterLoadResult.Failure, AdapterLoadResult.Success> = when (this) {
        is Either.Error -> {
            logInfo(configuration) {
                "Failed to load. Error: $error"
            }
            error(AdapterLoadResult.Failure(latency, error))
        }
        is Either.Success -> {
            logInfo(configuration) { "Loaded" }
            success(AdapterLoadResult.Success(latency, value.first, value.second))
        }
    }

    /**
     * The lookup id is read from params under local_params_id; if it is absent or not a String, ""
     * is passed instead. The full params map is passed along as well.
     */
    private fun getLocalParams(
        configuration: WaterfallAdapterConfiguration
    ): Map<String, Any> = LocalParamsPrebidRepository.getAndForget(
        configuration.params["local_params_id"] as? String ?: "",
        configuration.params
    )

    /**
     * Runs destroy on the main dispatcher; as shown it can only return success, so the load error
     * is what gets reported.
     */
    private suspend fun destroyAdapter(
        loadable: Loadable
    ): Either<AdapterLoadError, Unit> = withContext(dispatchers.main) {
        loadable.destroy()
        success(Unit)
    }

    /**
     * Returns the wrapper's own init result, so any init error comes from initIfRequired.
     */
    private suspend fun initWrapper(
        wrapper: MediationNetworkWrapper,
        configuration: WaterfallAdapterConfiguration
    ): Either<AdapterLoadError, Unit> =
        withContext(dispatchers.main) {
            wrapper.initIfRequired(
                configuration.toInitPartner(),
                application,
                activityWeakReference,
            )
        }

    private suspend fun loadOnMainThread(loadable: Loadable): Either<AdapterLoadError, Pair<Loadable, String?>> =
        withContext(dispatchers.main) {
            loadable.awaitLoad()
        }

    /**
     * Suspends until exactly one of the listener callbacks, the safeCall handler or cancellation
     * ends the wait; the listener is set before load so an immediate callback isn't missed.
     */
    private suspend fun Loadable.awaitLoad(): Either<AdapterLoadError, Pair<Loadable, String?>> =
        suspendCancellableCoroutine { continuation ->
            loadListener = object : LoadableListener {
                // Each callback clears the listener before resuming, detaching it from the
                // loadable.
                override fun onLoaded(creativeId: String?) {
                    loadListener = null
                    continuation.resume(success(this@awaitLoad to creativeId))
                }

                override fun onFailedToLoad(adapterLoadError: AdapterLoadError) {
                    loadListener = null
                    continuation.resume(error(adapterLoadError))
                }
            }
            // The first argument to safeCall resumes with Unexpected, so a load that safeCall
            // treats as failed still ends the wait.
            safeCall({ continuation.resume(error(AdapterLoadError.Unexpected)) }) {
                load()
            }
            // Cancellation handlers may run on any thread, so the listener is cleared through
            // runOnMainThread, after the current work on that thread.
            continuation.invokeOnCancellation {
                // Stop listening once the load is abandoned
                runOnMainThread { loadListener = null }
            }
        }

    /**
     * Example: uuid u1, name N, id 7 and message Loading produce "(u1) N (iid:7) Loading".
     */
    private fun logInfo(configuration: WaterfallAdapterConfiguration, message: () -> String) {
        XMediatorLogger.info(Category.AdapterLoader) {
            "($uuid) ${configuration.name} (iid:${configuration.id}) ${message()}"
        }
    }

    private fun logDebug(configuration: WaterfallAdapterConfiguration, message: () -> String) {
        XMediatorLogger.debug(Category.AdapterLoader) {
            "($uuid) ${configuration.name} (iid:${configuration.id}) ${message()}"
        }
    }

    companion object {
        /**
         * Same value as the key read in getLocalParams, so the lookup id is stripped from the
         * params an adapter receives.
         */
        private const val PREBID_KEY = "local_params_id"
    }
}
