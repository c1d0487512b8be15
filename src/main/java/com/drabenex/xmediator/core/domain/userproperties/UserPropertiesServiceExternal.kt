/*
 * Holds user properties in memory: update replaces the stored object and getAllProperties returns
 * the last one stored, or a default UserProperties before any update.
 */
package com.drabenex.xmediator.core.domain.userproperties

import com.drabenex.xmediator.core.api.entities.UserProperties

class UserPropertiesServiceExternal : UserPropertiesService {
    /**
     * Holds the reference it was given, not a copy, and starts from a default instance.
     */
    private var userProperties: UserProperties = UserProperties()

    override fun update(userProperties: UserProperties) {
        this.userProperties = userProperties
    }

    override suspend fun getAllProperties(): UserProperties {
        return userProperties
    }
}
