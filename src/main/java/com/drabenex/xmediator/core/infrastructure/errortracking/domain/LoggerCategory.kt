/*
 * Adds a shared REPORT logging category, reachable as Category.report inside the module.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.domain

import com.drabenex.xmediator.core.utils.logging.Category

private val reportCategory = Category("REPORT")

internal val Category.Companion.report: Category
    get() = reportCategory
