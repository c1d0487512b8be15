/*
 * Attributes a throwable or stack trace to a component by matching frame class names against
 * stored rule term prefixes.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.common

import com.drabenex.xmediator.core.infrastructure.errortracking.common.repository.RulesRepository
import com.drabenex.xmediator.core.utils.XMediatorToggles

/**
 * Stateless service responsible for scanning given instance stack traces looking for related components by a matching
 * available error attribution rule.
 */
internal class ErrorAttributionService(
    private val rulesRepository: RulesRepository
) {
    fun findRelatedError(throwable: Throwable): ErrorRule? {
        var parent: Throwable? = null
        var error: Throwable? = throwable
        // Walks the cause chain outward and stops when the cause is null or a throwable is its own
        // cause.
        while (error != null && error != parent) {
            findRelatedError(error.stackTrace)?.let {
                return it
            }
            parent = error
            error = error.cause
        }
        return null
    }

    /**
     * The first frame matching any rule wins, with rules tried in repository order. A frame
     * "a.b.C" matches a rule with term "a.b". If nothing matches, the application rule is returned
     * only when its toggle is on.
     */
    fun findRelatedError(stacktrace: Array<StackTraceElement>): ErrorRule? = stacktrace
        .firstNotNullOfOrNull { element ->
            rulesRepository.findAllRules().firstOrNull { rule ->
                rule.terms.any { element.className.startsWith(it) }
            }
        }
        ?: ErrorRule.application.takeIf { XMediatorToggles.isApplicationErrorTrackingEnabled }
}
