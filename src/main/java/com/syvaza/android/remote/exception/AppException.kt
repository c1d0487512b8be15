/*
 * Wraps a throwable and maps it to a display message: a RetrofitException gives its own message,
 * an unknown host gives a fixed no-connection text, and anything else gives its localized message
 * or null.
 */
package com.syvaza.android.remote.exception

import java.net.UnknownHostException

open class AppException(val exception: Throwable?) : Exception() {

    constructor(message: String) : this(Throwable(message))

    fun getErrorMessage(): String? {
        return when (exception) {
            is RetrofitException -> exception.getErrorMessage()
            is UnknownHostException -> "No internet connection"
            else -> exception?.localizedMessage
        }
    }

}
