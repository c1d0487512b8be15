package com.drabenex.xmediator.core.domain.core

import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import kotlinx.coroutines.withTimeoutOrNull

/**
 * This handles a countdown timer
 */
internal class TimeControl(
    private val timeout: Duration,
    private val timeProvider: TimeProvider
) {

    /**
     * Accumulates across every run call and is never reset, so the timeout is one budget shared by
     * all calls.
     */
    private var elapsedMillis = 0L //initial value at zero

    private suspend fun <T> withTimeout(
        timeout: Duration,
        block: suspend () -> Either<AdapterLoadError, T>,
        loadError: AdapterLoadError
    ): Either<AdapterLoadError, T> {
        val success: Either<AdapterLoadError, T>? = withTimeoutOrNull(timeout.inMilliseconds()) {
            block()
        }
        // withTimeoutOrNull gives null when time runs out, which becomes loadError instead of a
        // result.
        return success ?: loadError.error()
    }

    /**
     * Runs [block] within the time still left of the timeout, failing with [loadError] when it runs out
     */
    suspend fun <T> run(
        loadError: AdapterLoadError = AdapterLoadError.Timeout,
        block: suspend () -> Either<AdapterLoadError, T>
    ): Either<AdapterLoadError, T> {
        val millisBeforeExecute = timeProvider.nowInMilliseconds()
        // Only what earlier runs left over is available, e.g. a 3000 ms timeout after 1000 ms
        // spent leaves 2000 ms.
        val remainingTime = timeout.minus(Duration.fromMilliseconds(elapsedMillis))

        val result = withTimeout(remainingTime, block, loadError)

        // Measured even when the block timed out, so a timeout also uses up the budget.
        val runElapsedTime = timeProvider.nowInMilliseconds() - millisBeforeExecute
        this.elapsedMillis += runElapsedTime

        return result
    }

    /**
     * Total time spent inside [run] calls
     * @return duration
     */
    fun elapsedTime(): Duration {
        return Duration.fromMilliseconds(elapsedMillis)
    }
}
