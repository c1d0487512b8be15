/*
 * Pairs a status code with the ChartboostMediationError derived from it, as a throwable whose
 * equality ignores message, cause and stack.
 */
package app.network

import com.chartboost.heliumsdk.domain.ChartboostMediationError

/**
 * A [Throwable] holding a response code and the [ChartboostMediationError] mapped from it.
 */
class NetworkError(
    private val code: Int,
    val error: ChartboostMediationError,
) : Throwable() {
    /**
     * Two instances are equal only when both the code and the error match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkError) return false

        if (code != other.code) return false
        return error.equals(other.error)
    }

    override fun hashCode(): Int {
        var result = code
        // Uses the conventional 31 multiplier so equal instances hash alike.
        result = 31 * result + error.hashCode()
        return result
    }

    override fun toString(): String {
        return "NetworkError(code=$code, chartboostMediationError=$error)"
    }
}
