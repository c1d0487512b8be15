/*
 * Implements UserPropertiesService by forwarding both update and getAllProperties unchanged to the
 * injected service, keeping no state of its own.
 */
package com.drabenex.xmediator.core.domain.userproperties

import com.drabenex.xmediator.core.api.entities.UserProperties

class UserPropertiesServiceDefault(private val userPropertiesServiceExternal: UserPropertiesService) :
    UserPropertiesService {

    override fun update(userProperties: UserProperties) {
        userPropertiesServiceExternal.update(userProperties)
    }

    override suspend fun getAllProperties(): UserProperties {
        return userPropertiesServiceExternal.getAllProperties()
    }
}
