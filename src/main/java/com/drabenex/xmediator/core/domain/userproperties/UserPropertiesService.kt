package com.drabenex.xmediator.core.domain.userproperties

import com.drabenex.xmediator.core.api.entities.UserProperties

/**
 * Holds the user properties the app set.
 */
interface UserPropertiesService {
    fun update(userProperties: UserProperties)

    suspend fun getAllProperties(): UserProperties
}
