/*
 * Turns the Unity Ads SDK's callback-based initialization into a suspend call that returns an
 * Either. initialize starts the SDK with the game id and test flag, then passes a listener built
 * by createInitializationListener, which holds the SafeContinuation supplied by wrapCallback. The
 * listener resumes that continuation with success on completion, or with
 * AdapterLoadError.Initialization on failure after logging the SDK's error and message.
 */
package com.drabenex.xmediator.mediation.unity.utils

import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.unity.UnityInitParams
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import kotlin.coroutines.coroutineContext

internal class InitAction {

    suspend fun initialize(
        applicationContext: Context,
        initParams: UnityInitParams
    ): Either<AdapterLoadError, Unit> =
        wrapCallback(coroutineContext) { safeContinuation ->
            UnityAds.initialize(
                applicationContext,
                initParams.gameId,
                initParams.isTest,
                createInitializationListener(safeContinuation)
            )

            // Debug mode is set from isVerbose on every call, after the SDK initialize request has
            // been issued.
            UnityAds.setDebugMode(initParams.isVerbose)
        }

    fun createInitializationListener(continuation: SafeContinuation<Either<AdapterLoadError, Unit>>): IUnityAdsInitializationListener =
        object : IUnityAdsInitializationListener {
            override fun onInitializationFailed(
                initializationError: UnityAds.UnityAdsInitializationError,
                message: String
            ) {
                XMediatorLogger.error(Category.unity) { "initialization failed with error $initializationError -> $message" }
                // Every Unity initialization error kind maps to the same
                // AdapterLoadError.Initialization; the specific error and message survive only in
                // the log line above.
                continuation.resume(
                    error(
                        AdapterLoadError.Initialization
                    )
                )
            }

            override fun onInitializationComplete() {
                continuation.resume(success(Unit))
            }
        }
}
