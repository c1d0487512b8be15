package com.drabenex.xmediator.core.infrastructure.errortracking.common

/**
 * Represent a rule for attributing crashes (or other error types) to components looking for keywords.
 */
internal class ErrorRule(
    val component: String,
    val terms: Set<String>
) {
    internal companion object {
        /**
         * Empty terms never match a frame, so this is reached only as the fallback.
         */
        internal val application = ErrorRule(component = "application", terms = emptySet())
    }
}
