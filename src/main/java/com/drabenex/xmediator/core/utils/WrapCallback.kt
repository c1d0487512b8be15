package com.drabenex.xmediator.core.utils

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wraps a callback-based API into a suspending function.
 *
 * This function bridges the gap between callback-driven asynchronous work and Kotlin coroutines.
 * It launches the provided [block] inside a new [CoroutineScope] backed by [context],
 * and suspends the caller until the asynchronous result is received through a [SafeContinuation].
 *
 * The function guarantees that:
 * - the coroutine is only resumed while it is still active;
 * - no uncaught exception can destabilize the caller coroutine.
 *
 * Usage example:
 * ```
 * val result = wrapCallback(dispatcher) { callback ->
 *     asyncApi.doSomething { callback.resume(it) }
 * }
 * ```
 *
 * @param context [CoroutineContext] used to run the wrapped [block].
 * @param block A function that receives a [SafeContinuation] and is expected to call
 *              `resume`, `resumeWithException` or arrange for callback invocations that will do so.
 *
 * @return The value produced by the callback-based async operation.
 */
internal suspend fun <T> wrapCallback(
    context: CoroutineContext,
    block: (SafeContinuation<T>) -> Unit
): T = suspendCancellableCoroutine { c: CancellableContinuation<T> ->
    CoroutineScope(context).launch {
        // An exception thrown synchronously by block resumes the caller with that exception
        // instead of escaping the launched coroutine.
        try {
            block(object : SafeContinuation<T> {
                override fun resume(value: T) {
                    // Only the first resume reaches the caller; later calls, or calls after
                    // cancellation, are dropped because the continuation is no longer active.
                    if (c.isActive) {
                        safeCall {
                            c.resume(value)
                        }
                    }
                }

                override fun resumeWithException(throwable: Throwable) {
                    if (c.isActive) {
                        safeCall {
                            c.resumeWithException(throwable)
                        }
                    }
                }
            })
        } catch (throwable: Throwable) {
            // Skipped if block already resumed before throwing, so the caller keeps the earlier
            // result.
            if (c.isActive) {
                safeCall {
                    c.resumeWithException(throwable)
                }
            }
        }
    }
}
