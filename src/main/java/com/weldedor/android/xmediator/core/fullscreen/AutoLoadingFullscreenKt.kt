/*
 * Logging category "SI-AUTOLOADING", exposed as Category.autoloadingAd through a companion
 * extension.
 */
package com.weldedor.android.xmediator.core.fullscreen

import com.drabenex.xmediator.core.utils.logging.Category

private val autoloadingAdCategory = Category("SI-AUTOLOADING")

internal val Category.Companion.autoloadingAd: Category
    get() = autoloadingAdCategory
