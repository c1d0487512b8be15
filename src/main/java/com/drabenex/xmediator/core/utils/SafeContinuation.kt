package com.drabenex.xmediator.core.utils

/**
 * The continuation wrapCallback hands a callback API: only the first resume reaches the caller.
 */
interface SafeContinuation<T> {
    fun resume(value: T)

    fun resumeWithException(throwable: Throwable)
}
