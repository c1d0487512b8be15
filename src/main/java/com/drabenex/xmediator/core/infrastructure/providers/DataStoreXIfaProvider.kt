/*
 * Returns a persistent identifier kept under one Preferences key. A call that finds no stored
 * value generates a UUID and writes it, and later calls read that value back.
 */
package com.drabenex.xmediator.core.infrastructure.providers

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.drabenex.xmediator.core.domain.tracking.XIfaProvider
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The x-ifa is made once, on the first launch, and kept in the SDK's data store.
 */
internal class DataStoreXIfaProvider(
    private val dataStore: DataStore<Preferences>,
    private val uuidGenerator: UUIDGenerator = DefaultUUIDGenerator(),
) : XIfaProvider {
    private val mutex = Mutex()

    /**
     * The read and the write happen under one mutex, so two concurrent first calls cannot each
     * generate and store a different value.
     */
    override suspend fun provide(): String = mutex.withLock {
        dataStore.data.map { it[xIfaKey] }.firstOrNull()
            ?: uuidGenerator.generate().also { xIfa -> dataStore.edit { it[xIfaKey] = xIfa } }
    }

    private companion object {
        val xIfaKey = stringPreferencesKey("x3m_xifa")
    }
}
