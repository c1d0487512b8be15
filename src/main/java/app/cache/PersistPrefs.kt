/*
 * Stores simple values in the "app_prefs_persist" SharedPreferences file through static-style
 * accessors that Java callers can reach via @JvmStatic. Writes use apply, so they update the
 * in-memory copy at once and reach disk asynchronously.
 */
package app.cache

import android.content.Context
import android.content.SharedPreferences

object PersistPrefs {
    fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("app_prefs_persist", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun putInt(context: Context, key: String?, value: Int) {
        getPrefs(context).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getInt(context: Context, key: String?, defaultValue: Int): Int {
        return getPrefs(context).getInt(key, defaultValue)
    }

    @JvmStatic
    fun putBoolean(context: Context, key: String?, value: Boolean) {
        getPrefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String?, defaultValue: Boolean): Boolean {
        return getPrefs(context).getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun putString(context: Context, key: String?, value: String?) {
        getPrefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getString(context: Context, key: String, defaultValue: String?): String? {
        return getPrefs(context).getString(key, defaultValue)
    }

    @JvmStatic
    fun gameSumKey(gameId: Int, isScore: Boolean): String {
        return if (isScore) "GAME_SUM_SCORE_$gameId" else "GAME_SUM_GAMEPLAYS_$gameId"
    }

}
