/*
 * Creates the default user properties service around DIComponent's external user properties
 * service, a type that UserPropertiesServiceExternalProvider builds with no arguments.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesServiceDefault

internal class UserPropertiesServiceDefaultProvider : () -> UserPropertiesServiceDefault {
    override operator fun invoke(): UserPropertiesServiceDefault {
        return UserPropertiesServiceDefault(userPropertiesServiceExternal = DIComponent.userPropertiesServiceExternal)
    }
    companion object {
        val instance = UserPropertiesServiceDefaultProvider()
    }
}
