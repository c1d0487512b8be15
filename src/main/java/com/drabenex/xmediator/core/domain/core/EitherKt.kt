/*
 * Builders and combinators for Either that wrap values as Error or Success, then transform, chain,
 * recover or read them. Each helper branches on the two cases and usually rebuilds the untouched
 * side, so it fits the new type parameters.
 */
@file:JvmName("EitherKt")

package com.drabenex.xmediator.core.domain.core

fun <E> E.error(): Either.Error<E, Nothing> = Either.Error(this)

fun <T> T.success(): Either.Success<Nothing, T> = Either.Success(this)

/**
 * The JVM names keep these two functions apart from the error and success extensions, which
 * compile to static methods with the same name and erased parameter.
 */
@JvmName("errorOf")
fun <E> error(error: E): Either.Error<E, Nothing> = Either.Error(error)

@JvmName("successOf")
fun <T> success(value: T): Either.Success<Nothing, T> = Either.Success(value)

inline fun <E, T, R> Either<E, T>.map(f: (T) -> R): Either<E, R> {
    return when (this) {
        is Either.Error -> error.error()
        is Either.Success -> f(value).success()
    }
}

/**
 * f is called in both cases, with null for an Error, so f alone produces the result.
 */
fun <E, T, R> Either<E, T>.mapOrNull(f: (T?) -> R): R {
    return when (this) {
        is Either.Error -> f(null)
        is Either.Success -> f(value)
    }
}

inline fun <E, T, R> Either<E, T>.flatMap(f: (T) -> Either<E, R>): Either<E, R> {
    return when (this) {
        is Either.Error -> error.error()
        is Either.Success -> f(this.value)
    }
}

/**
 * Lets an Error be recovered as a Success or replaced by an error of another type, while a Success
 * is rebuilt to fit the new error type.
 */
fun <E, T, ET> Either<E, T>.mapOnError(f: (E) -> Either<ET, T>): Either<ET, T> {
    return when (this) {
        is Either.Error -> f(error)
        is Either.Success -> value.success()
    }
}

fun <E, T> Either<E, T>.alsoOnSuccess(f: (T) -> Either<E, Unit>): Either<E, T> {
    return when (this) {
        is Either.Error -> error.error()
        is Either.Success -> {
            // An Error from f replaces the whole result, while its Unit success is dropped and the
            // original value is kept.
            val result = f(value)
            when (result) {
                is Either.Error -> result.error.error()
                is Either.Success -> value.success()
            }
        }
    }
}

fun <M, T> Either<M, T>.isSuccess(): Boolean {
    return when (this) {
        is Either.Error -> false
        is Either.Success -> true
    }
}

/**
 * Gives null both for an Error and for a Success holding null, so the two cases can't be told
 * apart here.
 */
val <M, T> Either<M, T>.value: T?
    get() = when (this) {
        is Either.Error -> null
        is Either.Success -> value
    }

/**
 * f sees the success value; the Either is returned unchanged.
 */
inline fun <E, T> Either<E, T>.onSuccess(f: (T) -> Unit): Either<E, T> {
    if (this is Either.Success) f(value)
    return this
}

/**
 * f runs only on an Error and sees it; the Either is returned unchanged.
 */
inline fun <E, T> Either<E, T>.doOnError(f: (E) -> Unit): Either<E, T> {
    if (this is Either.Error) f(error)
    return this
}

fun <E, T, ER> Either<E, T>.mapError(f: (E) -> ER): Either<ER, T> {
    return when (this) {
        is Either.Error -> f(error).error()
        is Either.Success -> value.success()
    }
}

inline fun <E, T, R> Either<E, T>.fold(ifSuccess: (T) -> R, ifError: (E) -> R): R {
    return when (this) {
        is Either.Error -> ifError(error)
        is Either.Success -> ifSuccess(value)
    }
}

fun <E, T> Either<E, T>.getOrDefault(default: T): T {
    return when (this) {
        is Either.Error -> default
        is Either.Success -> value
    }
}
