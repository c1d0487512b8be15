/*
 * Starts the Helium SDK at most once per process on success and records the outcome in a flag
 * shared by every caller. initialize takes the mutex and returns at once if an earlier start
 * succeeded. Otherwise it calls HeliumSdk.start and resumes the suspended caller from the SDK
 * listener. Test mode, debug mode and consent are applied only on success, and isInitialized reads
 * the same flag without the lock.
 */
package com.drabenex.xmediator.mediation.helium

import android.content.Context
import com.chartboost.heliumsdk.HeliumSdk
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.helium.entities.HeliumInitParams
import com.drabenex.xmediator.mediation.helium.utils.configConsent
import com.drabenex.xmediator.mediation.helium.utils.helium
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.coroutineContext

internal object SingleInit {

    /**
     * Set only in the success branch of the listener, so a failed start leaves it false and the
     * next initialize call runs HeliumSdk.start again.
     */
    private var initialized = false
    private val initMutex = Mutex()

    private fun applyInitParams(params: HeliumInitParams) {
        HeliumSdk.Companion.apply {
            setTestMode(params.test)
            setDebugMode(params.verbose)
        }
        configConsent(params.consent)
    }

    /**
     * The lock covers the whole block, including the wait for the SDK listener. A second
     * concurrent caller therefore queues behind the first and then takes the fast path if that
     * start succeeded.
     */
    suspend fun initialize(context: Context, params: HeliumInitParams): Either<AdapterLoadError, Unit> =
        initMutex.withLock {
            if (initialized) {
                success(Unit)
            } else {
                wrapCallback(coroutineContext) { cont ->
                    HeliumSdk.start(context, params.appId, params.appSignature,
                        null,
                        object : HeliumSdk.HeliumSdkListener {
                            override fun didInitialize(initError: Error?) {
                                if (initError != null) {
                                    XMediatorLogger.info(Category.helium) { "Initialization : Error = cause: ${initError.cause}  message: ${initError.message} + ${initError.localizedMessage}" }
                                    cont.resume(error(AdapterLoadError.Initialization))
                                } else {
                                    initialized = true
                                    XMediatorLogger.debug(Category.helium) { "Initialization: success" }
                                    applyInitParams(params)
                                    cont.resume(success(Unit))
                                }
                            }
                        })
                }
            }
        }

    fun isInitialized(): Either<AdapterLoadError, Boolean> = success(initialized)
}
