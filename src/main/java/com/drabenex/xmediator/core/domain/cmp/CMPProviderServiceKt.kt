/*
 * Adds a shared CMP-SERVICE log category to Category's companion, returning the same instance on
 * each read.
 */
@file:JvmName("CMPProviderServiceKt")

package com.drabenex.xmediator.core.domain.cmp

import com.drabenex.xmediator.core.utils.logging.Category

private val cmpServiceTag = Category(
    "CMP-SERVICE"
)

val Category.Companion.cmpService: Category
    get() {
        return cmpServiceTag
    }
