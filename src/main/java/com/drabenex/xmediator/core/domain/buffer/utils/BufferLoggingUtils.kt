/*
 * Sends lazily built debug and info messages to XMediatorLogger under one shared category marked
 * "BUFFER", reachable as Category.buffer.
 */
package com.drabenex.xmediator.core.domain.buffer.utils

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

private val bufferCategory = Category(marker = "BUFFER")

val Category.Companion.buffer get() = bufferCategory

fun logDebug(
    message: () -> String,
) {
    // The message lambda is wrapped rather than called here, so the string is built only if the
    // logger runs the block.
    XMediatorLogger.debug(category = Category.buffer) { message() }
}

fun logInfo(
    message: () -> String,
) {
    XMediatorLogger.info(category = Category.buffer) { message() }
}
