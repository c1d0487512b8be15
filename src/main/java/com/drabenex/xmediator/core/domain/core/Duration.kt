/*
 * Wraps a millisecond count with value equality, subtraction and conversion to
 * kotlin.time.Duration, and toString prints only the bare number.
 */
package com.drabenex.xmediator.core.domain.core

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class Duration(private val millis: Long) {

    companion object {

        val ZERO = fromMilliseconds(0)

        fun fromMilliseconds(milliseconds: Long): Duration =
            Duration(milliseconds)
    }

    fun inMilliseconds(): Long =
        millis

    /**
     * The result can be negative, for example 100 minus 250 gives -150.
     */
    internal fun minus(other: Duration) =
        fromMilliseconds(millis.minus(other.millis))

    fun toKotlinDuration(): kotlin.time.Duration =
        millis.toDuration(DurationUnit.MILLISECONDS)

    override fun toString(): String =
        millis.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Duration) return false

        return millis == other.millis
    }

    override fun hashCode(): Int {
        return millis.hashCode()
    }
}
