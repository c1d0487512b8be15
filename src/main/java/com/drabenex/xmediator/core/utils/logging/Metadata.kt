/*
 * Holds the country and user id handed to appenders, printed as the two separated by a space.
 */
package com.drabenex.xmediator.core.utils.logging

class Metadata internal constructor(
    private val country: String,
    private val userId: String
) {
    override fun toString(): String {
        return "$country $userId"
    }
}
