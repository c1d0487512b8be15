/*
 * Declares two Preferences DataStores on Context, each under its own file name, and exposes them
 * through internal functions so other code in the package can reach the private delegates.
 */
package com.drabenex.xmediator.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * A top-level delegate gives one DataStore per name in the process, and opening the same file
 * twice fails at runtime.
 */
private val Context.xMediatorDataStore: DataStore<Preferences> by preferencesDataStore(name = "xmediator_datastore")

private val Context.waterfallDataStore: DataStore<Preferences> by preferencesDataStore(name = "xmediator_waterfall_datastore")

// Package-level access to the file-private data store delegates
internal fun Context.xMediatorPreferences(): DataStore<Preferences> = xMediatorDataStore

internal fun Context.waterfallPreferences(): DataStore<Preferences> = waterfallDataStore
