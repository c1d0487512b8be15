package com.drabenex.xmediator.mediation.applovin.utils

import com.drabenex.xmediator.core.utils.logging.Category

/**
 * One shared instance, so every Category.appLovin access returns the same object.
 */
private val logCategory = Category("NW-APPLOVIN")

/**
 * Extension property to allow accessing the AppLovin log category as Category.appLovin
 */
internal val Category.Companion.appLovin: Category get() = logCategory
