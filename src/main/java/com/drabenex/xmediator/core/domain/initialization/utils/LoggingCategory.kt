/*
 * Exposes a single shared INIT logging category through Category's companion.
 */
package com.drabenex.xmediator.core.domain.initialization.utils

import com.drabenex.xmediator.core.utils.logging.Category

private val initCategory = Category("INIT")
internal val Category.Companion.init: Category get() = initCategory
