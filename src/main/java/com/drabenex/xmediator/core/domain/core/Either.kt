/*
 * Holds either an error of type E or a success value of type T.
 */
package com.drabenex.xmediator.core.domain.core

sealed class Either<out E, out T> {

    data class Error<E, T>(val error: E) : Either<E, T>()

    data class Success<E, T>(val value: T) : Either<E, T>()
}
