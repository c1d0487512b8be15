/*
 * Defines the WATERFALL log category, exposed as Category.Waterfall.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.utils.logging.Category

private val waterfallCategory = Category("WATERFALL")

val Category.Companion.Waterfall
    get() = waterfallCategory
