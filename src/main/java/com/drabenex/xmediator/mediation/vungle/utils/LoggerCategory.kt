/*
 * Exposes one shared logging category through an extension property on Category's companion.
 */
package com.drabenex.xmediator.mediation.vungle.utils

import com.drabenex.xmediator.core.utils.logging.Category

private val vungleCategory = Category("NW-VUNGLE")

val Category.Companion.vungle: Category
    get() = vungleCategory
