/*
 * A runtime exception whose message comes from an optional private Error, or null when none is
 * set.
 */
package com.syvaza.android.remote.exception

class RetrofitException : RuntimeException() {
    private var error: Error? = null

    fun getErrorMessage(): String? {
        return error?.message
    }

    companion object {}

}
