/*
 * Wraps the "app_prefs_remote" SharedPreferences file with typed getters and setters. Every
 * accessor except clearPrefs runs under this object's monitor, so reads and writes made through it
 * are serialized. Writes use apply, which returns before the data reaches disk.
 */
package app.cache

import android.content.Context
import android.content.SharedPreferences

object RemotePrefs {
    fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("app_prefs_remote", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun putInt(context: Context, key: String?, value: Int) {
        synchronized(this) {
            getPrefs(context).edit().putInt(key, value).apply()
        }
    }

    @JvmStatic
    fun getInt(context: Context, key: String?): Int {
        synchronized(this) {
            return getPrefs(context).getInt(key, 0)
        }
    }

    @JvmStatic
    fun getIntWithDefault(context: Context, key: String?, defaultValue: Int): Int {
        synchronized(this) {
            return getPrefs(context).getInt(key, defaultValue)
        }
    }

    @JvmStatic
    fun putBoolean(context: Context, key: String?, value: Boolean) {
        synchronized(this) {
            getPrefs(context).edit().putBoolean(key, value).apply()
        }
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String?, defaultValue: Boolean): Boolean {
        synchronized(this) {
            return getPrefs(context).getBoolean(key, defaultValue)
        }
    }

    @JvmStatic
    fun putLong(context: Context, key: String?, value: Long) {
        synchronized(this) {
            getPrefs(context).edit().putLong(key, value).apply()
        }
    }

    @JvmStatic
    fun getLong(context: Context, key: String?): Long {
        synchronized(this) {
            return getPrefs(context).getLong(key, 0)
        }
    }

    @JvmStatic
    fun putString(context: Context, key: String?, value: String?) {
        synchronized(this) {
            getPrefs(context).edit().putString(key, value).apply()
        }
    }

    @JvmStatic
    fun getString(context: Context, key: String, defaultValue: String?): String? {
        synchronized(this) {
            return getPrefs(context).getString(key, defaultValue)
        }
    }

    /**
     * Removes every key in the remote prefs file, and this method does not take the object's
     * monitor.
     */
    fun clearPrefs(context: Context) {
        getPrefs(context).edit().clear().apply()
    }


}
