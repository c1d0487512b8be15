/*
 * Returns a new external user properties service, which has no dependencies; the default service
 * built by UserPropertiesServiceDefaultProvider receives DIComponent's instance of this type.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesServiceExternal

internal class UserPropertiesServiceExternalProvider : () -> UserPropertiesServiceExternal {
    override operator fun invoke(): UserPropertiesServiceExternal {
        return UserPropertiesServiceExternal()
    }
    companion object {
        val instance = UserPropertiesServiceExternalProvider()
    }
}
