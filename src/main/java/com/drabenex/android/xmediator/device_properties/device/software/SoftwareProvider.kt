/*
 * Reports OS build, locale and WebView user-agent properties, adding more of them as the requested
 * detail level rises. getInfoMap resolves UNSET to the constructor's default level, then merges a
 * base map with medium and high extras, each of which is empty below its threshold. initialize
 * stores the application and reads the user agent once. Before initialize, the user agent, country
 * and language come back empty. After close, only country and language become empty, because the
 * cached user agent is kept.
 */
package com.drabenex.android.xmediator.device_properties.device.software

import android.app.Application
import android.content.res.Configuration
import android.os.Build
import android.webkit.WebSettings
import com.drabenex.android.xmediator.device_properties.domain.InfoLevel
import com.drabenex.android.xmediator.device_properties.domain.Key
import com.drabenex.android.xmediator.device_properties.domain.PropertyProvider
import com.drabenex.android.xmediator.device_properties.domain.key

internal class SoftwareProvider(
    private val defaultLevel: InfoLevel = InfoLevel.LOW
) : PropertyProvider {
    private var userAgent: String? = null
    /**
     * Nullable so close can release it. Country and language are read through it on every call.
     */
    private var application: Application? = null

    /**
     * Before API 24 only the single locale field exists. From API 24 on, the first entry of the
     * locale list is used. A missing configuration yields an empty string.
     */
    private fun getCountry(config: Configuration?) = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        config?.locale?.country ?: ""
    } else {
        config?.locales?.get(0)?.country ?: ""
    }

    private fun getLanguage(config: Configuration?) = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        config?.locale?.language ?: ""
    } else {
        config?.locales?.get(0)?.language ?: ""
    }


    private fun getBaseInfo(): Map<String, String> = mapOf(
        Key.SOFTWARE_OS_VERSION.key() to Build.VERSION.SDK_INT.toString(),
        Key.SOFTWARE_OS_VERSION_RELEASE.key() to Build.VERSION.RELEASE.toString(),
        Key.SOFTWARE_USER_AGENT.key() to (userAgent ?: ""),
        Key.SOFTWARE_COUNTRY.key() to getCountry(application?.resources?.configuration),
        Key.SOFTWARE_LANGUAGE.key() to getLanguage(application?.resources?.configuration)
    )

    /**
     * The >= compares enum ordinals, so this depends on InfoLevel's declaration order. Example:
     * MEDIUM adds the security patch and incremental build, while LOW returns an empty map that
     * adds nothing to the sum.
     */
    private fun getMediumLevelInfo(currentLevel: InfoLevel): Map<String, String> = buildMap {
        if(currentLevel >= InfoLevel.MEDIUM) {
            put(
                Key.SOFTWARE_OS_VERSION_SECURITY_PATCH.key(),
                Build.VERSION.SECURITY_PATCH.toString()
            )
            put(Key.SOFTWARE_OS_VERSION_INCREMENTAL.key(), Build.VERSION.INCREMENTAL.toString())
        }
    }

    /**
     * At HIGH, both this block and the medium block fire, giving four keys beyond the base
     * entries.
     */
    private fun getHighLevelInfo(currentLevel: InfoLevel): Map<String, String> = buildMap {
        if(currentLevel >= InfoLevel.HIGH) {
            put(Key.SOFTWARE_OS_VERSION_CODENAME.key(), Build.VERSION.CODENAME.toString())
            put(
                Key.SOFTWARE_OS_VERSION_PREVIEW_SDK_INT.key(),
                Build.VERSION.PREVIEW_SDK_INT.toString()
            )
        }
    }

    private fun loadUserAgent() {
        // Any failure stores an empty string rather than leaving null, so the lookup is not
        // retried.
        userAgent = try {
            WebSettings.getDefaultUserAgent(application)
        } catch (ignore: Exception) {
            ""
        }
    }

    override fun getInfoMap(infoLevel: InfoLevel): Map<String, String> {
        val currentLevel = if(infoLevel == InfoLevel.UNSET) defaultLevel else infoLevel
        // Example: UNSET with the default LOW yields only the five base entries.
        return getBaseInfo() + getMediumLevelInfo(currentLevel) + getHighLevelInfo(currentLevel)
    }

    override fun initialize(application: Application) {
        this.application = application
        loadUserAgent()
    }

    override fun close() {
        application = null
    }
}
