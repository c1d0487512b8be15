/*
 * Provides one shared CIRCUIT-BREAKER logging category through an extension property on Category's
 * companion.
 */
package com.drabenex.xmediator.core.infrastructure.api

import com.drabenex.xmediator.core.utils.logging.Category

private val circuitBreakerCategory = Category("CIRCUIT-BREAKER")

internal val Category.Companion.CircuitBreaker: Category
    get() {
        return circuitBreakerCategory
    }
