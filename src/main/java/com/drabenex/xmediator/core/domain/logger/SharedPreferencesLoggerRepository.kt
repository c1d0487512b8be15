/*
 * Builds a LogConfig for remote logging from levels and categories stored in a private
 * SharedPreferences file. It adds the user id, the app key and the device country. Missing, empty
 * or unknown stored values fall back to ERROR level and the ANY category.
 */
package com.drabenex.xmediator.core.domain.logger

import android.content.Context
import android.os.Build
import com.drabenex.xmediator.core.domain.papertrail.LogConfig
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.Level
import java.util.Locale
import java.util.UUID

internal class SharedPreferencesLoggerRepository(
    private val context: Context,
    private val userId: String?,
    private val appKey: String
) : LoggerRepository {

    override fun isLoggingEnabled(): Boolean {
        return preferences.contains("levels") && preferences.contains("categories")
    }

    override fun getLogConfig(): LogConfig {
        val minLevel = loadMinLevel()
        val categories = loadCategories()
        // With no user id, a fresh random UUID is generated on every call, so each returned config
        // carries a different id.
        val userId = this.userId ?: UUID.randomUUID().toString()
        val countryCode = getCountryCode(context.applicationContext)
        return LogConfig(
            level = minLevel,
            categories = categories,
            userId = userId,
            appKey = appKey,
            country = countryCode
        )
    }

    private fun getCountryCode(context: Context): String {
        val configuration = context.resources.configuration

        return when {
            // Before Android N only the single locale field is read; from N on, the first entry in
            // the locale list is used. A missing country becomes an empty string.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> configuration?.locale?.country
            else -> configuration?.locales?.get(0)?.country
        } ?: ""
    }

    private fun loadCategories(): Set<Category> {
        val storedCategories = preferences.getStringSet("categories", emptySet()) ?: return setOf(Category("ANY"))
        // Stored names are normalised to upper case with dashes, so "foo_bar" becomes the category
        // "FOO-BAR".
        val categories = storedCategories
            .map { it.replace("_", "-").uppercase(Locale.ENGLISH) }
            .map { Category(it) }
            .toSet()
        return categories.ifEmpty { setOf(Category("ANY")) }
    }

    private fun loadMinLevel(): Level {
        val levels = preferences.getStringSet("levels", emptySet()) ?: return Level.ERROR
        // The mapped level with the smallest verbosity value wins, and unknown names count as
        // ERROR.
        return levels
            .map {
                when (it) {
                    "info" -> Level.INFO
                    "warn" -> Level.WARN
                    "debug" -> Level.DEBUG
                    "error" -> Level.ERROR
                    else -> Level.ERROR
                }
            }
            .minByOrNull { it.verbosity } ?: Level.ERROR
    }

    /**
     * Declared after the methods but initialised during construction, so it is ready before any
     * method runs.
     */
    private val preferences = context.applicationContext.getSharedPreferences(
        "com.drabenex.xmediator.unity.logging",
        Context.MODE_PRIVATE
    )
}
