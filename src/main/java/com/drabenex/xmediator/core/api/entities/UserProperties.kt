/*
 * Holds an optional user id and custom properties, which default to a new CustomProperties(), and
 * prints both inside brackets.
 */
package com.drabenex.xmediator.core.api.entities

class UserProperties(
    val userId: String? = null,
    val customProperties: CustomProperties = CustomProperties(),
) {
    override fun toString(): String {
        return "[userId = $userId, customProperties = ${customProperties}]"
    }
}
