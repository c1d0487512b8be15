/*
 * Provides one shared API-PACING logging category through an extension property on Category's
 * companion, used by PacingInterceptor's warnings.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors

import com.drabenex.xmediator.core.utils.logging.Category

private val pacingCategory = Category("API-PACING")

internal val Category.Companion.Pacing: Category
    get() {
        return pacingCategory
    }
