/*
 * Keeps the whole remote config as one JSON string under a single DataStore preferences key and
 * reads entries back from it. Reads block the calling thread with runBlocking on the first
 * preferences snapshot. save suspends and overwrites the whole string. Parse and write failures
 * are logged and become null, false or a silent no-op.
 */
package com.drabenex.xmediator.core.infrastructure.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.drabenex.xmediator.core.domain.initialization.RemoteConfigRepository
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class DataStoreRemoteConfigRepository(private val dataStore: DataStore<Preferences>) :
    RemoteConfigRepository {

    /**
     * If nothing is stored, let never runs and the result is null.
     */
    override fun <K> getConfig(key: String, classOf: Class<K>): K? {
        return runBlocking {
            dataStore.data.map {
                it[REMOTE_CONFIG_KEY]
            }.firstOrNull()?.let {
                try {
                    // The value is parsed as a plain map, its entry is turned back into JSON, and
                    // that JSON is parsed into classOf. For example, {"a":{"x":1}} with key "a"
                    // gives {"x":1}. A missing key gives "null", which parses to null.
                    val allConfigs = gson.fromJson(it, Map::class.java)
                    val jsonConfig = gson.toJson(allConfigs[key])
                    gson.fromJson<K>(jsonConfig, classOf)
                } catch (e: Exception) {
                    XMediatorLogger.error(Category.remoteConfig) { "An error occurred while retreiving config $key" }
                    null
                }
            }
        }
    }

    override fun hasKey(key: String): Boolean {
        return runBlocking {
            dataStore.data.map {
                it[REMOTE_CONFIG_KEY]
            }.firstOrNull()?.let {
                try {
                    val allConfigs = gson.fromJson(it, Map::class.java)
                    allConfigs.keys.contains(key)
                } catch (e: Exception) {
                    XMediatorLogger.error(Category.remoteConfig) { "An error occurred while retreiving config $key" }
                    false
                }
            } ?: false
        }
    }

    /**
     * Replaces every stored entry; errors are logged, not rethrown, so callers cannot tell a save
     * failed.
     */
    override suspend fun save(value: Map<String, Any>) {

        try {
            dataStore.edit { it[REMOTE_CONFIG_KEY] = gson.toJson(value) }
        } catch (e: Exception) {
            XMediatorLogger.error(Category.remoteConfig) { "An error occurred while saving remote config in repository" }
            XMediatorLogger.debug(Category.remoteConfig) { "exception: ${e.message}" }
        }
    }

    private val gson = Gson()

    companion object {
        // Renaming this key would strand config saved under the old one.
        val REMOTE_CONFIG_KEY = stringPreferencesKey("remoteConfig")
    }
}
