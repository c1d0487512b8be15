@file:JvmName("EitherKt")

package com.drabenex.xmediator.core.domain.core

fun <E> E.error(): Either.Error<E, Nothing> = Either.Error(this)

fun <T> T.success(): Either.Success<Nothing, T> = Either.Success(this)

fun <E, T, R> Either<E, T>.map(f: (T) -> R): Either<E, R> {
    return when (this) {
        is Either.Error -> error.error()
        is Either.Success -> f(value).success()
    }
}

/**
 * f gets null for an Error, so an error and a null success value look the same to it.
 */
fun <E, T, R> Either<E, T>.mapOrNull(f: (T?) -> R): R {
    return when (this) {
        is Either.Error -> f(null)
        is Either.Success -> f(value)
    }
}

fun <E, T, R> Either<E, T>.flatMap(f: (T) -> Either<E, R>): Either<E, R> {
    return when (this) {
        is Either.Error -> error.error()
        is Either.Success -> f(this.value)
    }
}

/**
 * Can turn an error into a success or change the error type; a success passes through unchanged.
 */
fun <E, T, ET> Either<E, T>.mapOnError(f: (E) -> Either<ET, T>): Either<ET, T> {
    return when (this) {
        is Either.Error -> f(error)
        is Either.Success -> value.success()
    }
}

/**
 * An error from f replaces the success; otherwise the original value is kept, not f's Unit.
 */
fun <E, T> Either<E, T>.alsoOnSuccess(f: (T) -> Either<E, Unit>): Either<E, T> {
    return when (this) {
        is Either.Error -> error.error()
        is Either.Success -> {
            val result = f(value)
            when (result) {
                is Either.Error -> result.error.error()
                is Either.Success -> value.success()
            }
        }
    }
}

/**
 * f runs only on an Error. Its error replaces the original one; if f succeeds, the original error
 * is returned.
 */
fun <E, T> Either<E, T>.doOnError(f: () -> Either<E, Unit>): Either<E, T> {
    return when (this) {
        is Either.Error -> {
            when (val result = f()) {
                is Either.Error -> result.error.error()
                is Either.Success -> this.error.error()
            }
        }

        is Either.Success -> value.success()
    }
}

fun <M, T> Either<M, T>.isSuccess(): Boolean {
    return when (this) {
        is Either.Error -> false
        is Either.Success -> true
    }
}

val <M, T> Either<M, T>.value: T?
    get() = when (this) {
        is Either.Error -> null
        is Either.Success -> value
    }
