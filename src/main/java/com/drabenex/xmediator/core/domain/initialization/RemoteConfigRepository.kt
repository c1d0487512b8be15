package com.drabenex.xmediator.core.domain.initialization

/**
 * The remote config of the last init response, read back by key.
 */
interface RemoteConfigRepository {
    fun <K> getConfig(key: String, classOf: Class<K>): K?

    fun hasKey(key: String): Boolean

    suspend fun save(value: Map<String, Any>)
}
