package com.drabenex.xmediator.mediation.ironsource.utils

import com.drabenex.xmediator.core.utils.logging.Category

/**
 * One shared instance, so every ironSource log line carries the same "NW-IRONSOURCE" tag.
 */
private val ironSourceCategory = Category("NW-IRONSOURCE")
internal val Category.Companion.ironSource: Category
    get() = ironSourceCategory
