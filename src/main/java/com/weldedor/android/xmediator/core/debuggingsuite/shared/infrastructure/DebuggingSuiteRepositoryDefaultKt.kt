/*
 * Adds a DebuggingSuite log category on Category's companion, backed by one shared instance.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure

import com.drabenex.xmediator.core.utils.logging.Category

private val debuggingSuiteTag = Category("DEBUGGING-SUITE")

val Category.Companion.DebuggingSuite: Category get() = debuggingSuiteTag
