/*
 * Exposes one shared NW-HELIUM logging category as an extension on Category's companion.
 */
package com.drabenex.xmediator.mediation.helium.utils

import com.drabenex.xmediator.core.utils.logging.Category

private val heliumCategory = Category("NW-HELIUM")
val Category.Companion.helium get() = heliumCategory
