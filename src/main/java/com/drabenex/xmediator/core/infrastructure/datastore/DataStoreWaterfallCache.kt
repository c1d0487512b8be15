/*
 * Caches the last waterfall response of each placement as Gson JSON under its own preferences key.
 * save overwrites that entry, get reads it back, and clean empties the store.
 */
package com.drabenex.xmediator.core.infrastructure.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallCache
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDTO
import com.google.gson.Gson
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * One JSON entry per placement in the waterfall data store.
 */
internal class DataStoreWaterfallCache(
    private val dataStore: DataStore<Preferences>,
    private val gson: Gson,
) : WaterfallCache {

    override suspend fun save(placementId: String, waterfallResponse: WaterfallResponseDTO) {
        dataStore.edit { it[keyOf(placementId)] = gson.toJson(waterfallResponse) }
    }

    /**
     * Takes the current snapshot only; a missing key gives null without calling Gson.
     */
    override suspend fun get(placementId: String): WaterfallResponseDTO? =
        dataStore.data.map { it[keyOf(placementId)] }.firstOrNull()
            ?.let { gson.fromJson(it, WaterfallResponseDTO::class.java) }

    override suspend fun clean() {
        // Clears every key in this data store, not only the waterfall_ ones.
        dataStore.edit { it.clear() }
    }

    /**
     * For example, placement abc is stored under waterfall_abc.
     */
    private fun keyOf(placementId: String) = stringPreferencesKey("waterfall_$placementId")
}
