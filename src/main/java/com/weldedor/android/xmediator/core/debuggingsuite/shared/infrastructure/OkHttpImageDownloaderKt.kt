/*
 * Turns OkHttp's callback-based enqueue into a suspending call that resumes with the Response or
 * throws the IOException, and cancels the HTTP call when the waiting coroutine is cancelled.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal suspend fun Call.await(): Response {
    return suspendCancellableCoroutine { continuation ->
        enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // The caller receives the open Response and is responsible for closing it or
                // reading its body.
                continuation.resume(response)
            }

            override fun onFailure(call: Call, e: IOException) {
                // Don't bother with resuming the continuation
                // if it is already cancelled.
                if (continuation.isCancelled) return
                continuation.resumeWithException(e)
            }
        })

        // Cancelling the Call makes OkHttp report onFailure, which the isCancelled check above
        // then ignores.
        continuation.invokeOnCancellation {
            try {
                cancel()
            } catch (e: Throwable) {
                // Ignore cancel exception
            }
        }
    }
}
