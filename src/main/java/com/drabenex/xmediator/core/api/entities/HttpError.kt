/*
 * Models HTTP failures as either a socket timeout singleton with a fixed message or an unexpected
 * error carrying its own message.
 */
package com.drabenex.xmediator.core.api.entities

sealed class HttpError {

    abstract val message: String

    object SocketTimeout : HttpError() {
        override val message = "SocketTimeout"
    }

    data class Unexpected(override val message: String) : HttpError()
}
