/*
 * Creates the waterfall cache on the waterfall-only preferences store rather than the general one,
 * and passes it DIComponent's Gson instance.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.datastore.DataStoreWaterfallCache

internal class DataStoreWaterfallCacheProvider : () -> DataStoreWaterfallCache {
    override operator fun invoke(): DataStoreWaterfallCache {
        return DataStoreWaterfallCache(
            dataStore = DIComponent.application.waterfallPreferences(),
            gson = DIComponent.gson
        )
    }
    companion object {
        val instance = DataStoreWaterfallCacheProvider()
    }
}
