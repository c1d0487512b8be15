/*
 * The outcome of an impression: success, or an error with a numeric code and message for too
 * little viewing time or an obstructed view.
 */
package com.drabenex.xmediator.core.domain.banner

sealed class ImpressionResult {
    object Success : ImpressionResult()

    sealed class Error(val code: Int, val message: String) : ImpressionResult() {
        object NotEnoughViewingTime : Error(120_000, "Banner ad view not shown for the whole impression time.")
        object Obstructed : Error(120_001, "Banner ad view was obstructed.")
    }
}
