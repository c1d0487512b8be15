@file:JvmName("ConsentResolverInternalKt")

package com.drabenex.xmediator.consent

import com.drabenex.xmediator.core.utils.logging.Category

/**
 * Returns always the same Category instance for consent logs.
 */
private val consentTag = Category("CONSENT-UTILS")

/**
 * Every access returns the same Category instance.
 */
internal val Category.Companion.consent: Category
    get() = consentTag
