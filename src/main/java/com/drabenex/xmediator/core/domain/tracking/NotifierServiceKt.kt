/*
 * Defines a NOTIFIER logging category, exposed internally as Category.Notifier.
 */
package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.utils.logging.Category

private val notifierCategory: Category = Category("NOTIFIER")

internal val Category.Companion.Notifier: Category
    get() = notifierCategory
