package com.velvefen.passbase_sdk.data.callback

/**
 * Answer of the verification server: the session (or upload) key, whether it went through, and
 * the HTTP code.
 */
fun interface ResultCallback<T> {
    fun onResult(key: T, isApproved: Boolean, code: Int)
}
