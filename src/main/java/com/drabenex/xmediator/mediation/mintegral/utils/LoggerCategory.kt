/*
 * Exposes one shared logging category as an extension on Category.Companion.
 */
package com.drabenex.xmediator.mediation.mintegral.utils

import com.drabenex.xmediator.core.utils.logging.Category

private val categoryName = Category("NW-MINTEGRAL")

internal val Category.Companion.mintegral: Category
    get() = categoryName
