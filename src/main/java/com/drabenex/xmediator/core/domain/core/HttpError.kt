/*
 * Two kinds of HTTP failure that each carry a message: a singleton for socket timeouts and a data
 * class for anything else.
 */
package com.drabenex.xmediator.core.domain.core

@Deprecated("Used only for backwards compatibility with PrebidMobile")
sealed class HttpError {
    abstract val message: String

    object SocketTimeout : HttpError() {
        override val message: String = "SocketTimeout"
    }

    data class Unexpected(override val message: String) : HttpError()
}
