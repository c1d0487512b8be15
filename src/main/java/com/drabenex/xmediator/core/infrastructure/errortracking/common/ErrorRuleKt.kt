package com.drabenex.xmediator.core.infrastructure.errortracking.common

/**
 * The frames joined by "|", as ErrorDetailsDto splits them again.
 */
internal fun Array<StackTraceElement>.toSingleLineString(): String = joinToString("|")
