/*
 * Stores remote logging toggles in a private preferences file as two string sets, levels and
 * categories, and can wipe that file.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesLoggerRepository(context: Context) : LoggerRepository {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.drabenex.xmediator.unity.logging", Context.MODE_PRIVATE)

    /**
     * Each save overwrites both sets; toggles with neither prefix are dropped, and apply writes
     * asynchronously.
     */
    override fun save(toggles: Set<String>) {
        preferences.edit()
            .putStringSet(
                "levels",
                filterByPrefix(toggles, "remote_level_")
            )
            .putStringSet(
                "categories",
                filterByPrefix(toggles, "remote_category_")
            )
            .apply();
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    private fun filterByPrefix(
        set: Set<String>,
        prefix: String
    ): Set<String> {
        // For example, remote_level_debug becomes debug.
        return set.filter { it.startsWith(prefix) }
            .map { it.removePrefix(prefix) }
            .toSet()
    }
}
