/*
 * Adds a shared CMP-AUTOMATION log category to Category's companion, built once and returned on
 * each read.
 */
@file:JvmName("LoggerCMPKt")

package com.drabenex.xmediator.core.domain.cmp

import com.drabenex.xmediator.core.utils.logging.Category

private val cmpAutomationTag = Category(
    "CMP-AUTOMATION"
)

val Category.Companion.cmpAutomation: Category
    get() = cmpAutomationTag
