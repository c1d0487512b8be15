/*
 * Gives the reasons a load can fail. Each variant builds its own message text.
 */
package com.drabenex.xmediator.core.api.entities

sealed class LoadError {

    abstract val message: String

    data class RequestFailed(val httpError: HttpError) : LoadError() {
        override val message: String
            get() = "Request failed. Http error: ${httpError.message}"
    }

    object NoFill : LoadError() {
        override val message: String
            get() = "Request no fill."
    }

    object AlreadyUsed : LoadError() {
        override val message: String
            get() = "Already used."
    }

    /**
     * Returning the message makes string templates and logging of any variant show that text.
     */
    override fun toString(): String = message
}
