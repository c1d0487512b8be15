/*
 * Passes local prebid params by an opaque id. store files the map under a fresh random UUID and
 * returns that id keyed by LOCAL_PARAMS_ID_KEY, and getAndForget returns the map and removes it.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps local prebid params under a generated id until they are read once.
 */
internal object LocalParamsPrebidRepository {

    private val paramsById = ConcurrentHashMap<String, Map<String, Any>>()
    const val LOCAL_PARAMS_ID_KEY = "local_params_id"

    /**
     * On duplicate keys extraData wins, and an unknown or already-read id returns only extraData.
     */
    fun getAndForget(key: String, extraData: Map<String, Any> = emptyMap()): Map<String, Any> =
        paramsById[key].orEmpty() + extraData
            .also { paramsById.remove(key) }

    fun store(value: Map<String, Any>): Map<String, String> =
        generateId().let { id ->
            paramsById[id] = value
            mapOf(LOCAL_PARAMS_ID_KEY to id)
        }

    private fun generateId(): String = UUID.randomUUID().toString()
}
