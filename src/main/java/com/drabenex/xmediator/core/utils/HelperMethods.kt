/*
 * Holds shared helpers that turn thrown failures into logged fallback values, time a block with an
 * injected clock, and cast or look up values. It also reads results out of load results, UUIDs and
 * enum selectors.
 */
package com.drabenex.xmediator.core.utils

import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.domain.core.Duration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalInstanceResult
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalLoadResult
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.net.SocketTimeoutException
import java.util.UUID

private val apiRequestTag = Category("API-REQUEST")

internal val Category.Companion.apiRequest: Category
    get() = apiRequestTag

/**
 * Any Throwable becomes an error value: a socket timeout maps to SocketTimeout, and anything else
 * maps to Unexpected with the message, or an empty string if there is none.
 */
internal suspend fun <T> handleRequest(retrofitRequest: suspend () -> T): Either<HttpError, T> {
    return try {
        success(retrofitRequest())
    } catch (t: Throwable) {
        XMediatorLogger.error(Category.apiRequest) { "Error: ${t.message}" }
        XMediatorLogger.debug(Category.apiRequest) { "Stacktrace: ${t.stackTrace.joinToString("\n")}" }
        error(
            when (t) {
                is SocketTimeoutException -> HttpError.SocketTimeout
                else -> HttpError.Unexpected(t.message ?: "")
            }
        )
    }
}

internal fun <T> measureTimeAndReturn(
    timeProvider: TimeProvider,
    block: () -> T
): Pair<Duration, T> {
    val start = timeProvider.nowInMilliseconds()
    val returnValue = block()
    val end = timeProvider.nowInMilliseconds()
    // Elapsed time is end minus start, so readings of 1500 and 1620 give 120 ms; the block runs
    // between the two clock reads.
    val time = end - start
    return Pair(Duration.fromMilliseconds(time), returnValue)
}

internal inline fun <reified T> Any.asTypeOrDefault(default: T): T {
    return this as? T ?: default
}

internal inline fun <reified T> Any.asTypeOrNull(): T? {
    return this as? T
}

internal val InternalLoadResult.impressionTimeout: Long
    get() = adConfiguration.impressionTimeout ?: 50L

/**
 * Takes the name of the first successful instance in list order, or null if none succeeded.
 */
internal val InternalLoadResult.networkName: String?
    get() = instances
        .filterIsInstance<InternalInstanceResult.Success>()
        .firstOrNull()
        ?.information?.name

/**
 * On any throw, logs a warning and the stack trace, then returns maybeThrow as the fallback.
 */
inline fun <T> safeCall(maybeThrow: T, func: () -> T): T {
    return try {
        func()
    } catch (t: Throwable) {
        XMediatorLogger.warning { "(HelperMethods) safeCall: ${t.message}" }
        XMediatorLogger.debug { "(HelperMethods) safeCall: ${t.stackTraceToString()}" }
        maybeThrow
    }
}

// Returns the result of func, or Unit when it throws
inline fun <T> safeCall(error: (Throwable) -> Unit = {}, func: () -> T): Any? {
    return try {
        func()
    } catch (t: Throwable) {
        error(t)
        XMediatorLogger.warning { "(HelperMethods) safeCall: ${t.message}" }
        XMediatorLogger.debug { "(HelperMethods) safeCall: ${t.stackTraceToString()}" }
        Unit
    }
}

internal fun UUID.short(): String = toString().split("-").last()

/**
 * Returns the first enum constant whose selected value equals value, or null if none matches.
 */
internal inline fun <reified T : Enum<T>, V> ((T) -> V).find(
    value: V
): T? = enumValues<T>().find { invoke(it) == value }
