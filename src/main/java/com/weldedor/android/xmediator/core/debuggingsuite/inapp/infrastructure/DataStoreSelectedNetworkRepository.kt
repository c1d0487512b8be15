/*
 * Keeps the selected network in a Preferences DataStore under one string key, storing only the
 * network's name. Reads map each preferences snapshot to that key's value. Clearing removes the
 * key and updating overwrites it, so at most one name is held.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.infrastructure

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.SelectedNetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal class DataStoreSelectedNetworkRepository(
    private val dataStore: DataStore<Preferences>,
) : SelectedNetworkRepository {

    /**
     * Takes the current snapshot only; gives null when no name is saved.
     */
    override suspend fun readNetworkName(): String? =
        readNetworkNameAsFlow().firstOrNull()

    override suspend fun readNetworkNameAsFlow(): Flow<String?> {
        return dataStore.data.map { preferences ->
            preferences[selectedNetworkKey]
        }
    }

    override suspend fun clearSelectedNetwork() {
        dataStore.edit { preferences ->
            preferences.remove(selectedNetworkKey)
        }
    }

    override suspend fun update(network: NetworkStatus.Successful) {
        dataStore.edit { preferences ->
            preferences[selectedNetworkKey] = network.name
        }
    }

    private companion object {
        /**
         * Renaming this key would leave names saved under the old key unread.
         */
        val selectedNetworkKey = stringPreferencesKey("selected_network_name")
    }
}
