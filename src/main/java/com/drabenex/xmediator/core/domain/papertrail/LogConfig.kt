/*
 * Holds a log level, a set of allowed categories and user, app key and country strings, and
 * answers whether a category is allowed.
 */
package com.drabenex.xmediator.core.domain.papertrail

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.Level

class LogConfig(
    internal val level: Level,
    private val categories: Set<Category>,
    internal val userId: String = "",
    internal val appKey: String = "",
    internal val country: String = "",
) {
    /**
     * Markers compare case-insensitively, so "any" in the set matches Category("ANY"); an empty
     * set allows nothing.
     */
    internal fun allows(category: Category): Boolean =
        this.categories.any { (it.marker).compareTo(category.marker, ignoreCase = true) == 0 }

    /**
     * True only when the set holds a category whose marker is ANY in any case.
     */
    internal val allowsAnyCategory: Boolean
        get() = allows(Category("ANY"))
}
