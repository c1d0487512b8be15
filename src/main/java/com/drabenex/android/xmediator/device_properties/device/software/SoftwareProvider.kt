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
    private var application: Application? = null

    /**
     * Before API 24 the single locale is read, from 24 the first entry of the locale list. A
     * missing configuration or locale gives "".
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


    /**
     * Rebuilt on every call, so country and language follow configuration changes. After close,
     * application is null and both are "".
     */
    private fun getBaseInfo(): Map<String, String> = mapOf(
        key(Key.SOFTWARE_OS_VERSION) to Build.VERSION.SDK_INT.toString(),
        key(Key.SOFTWARE_OS_VERSION_RELEASE) to Build.VERSION.RELEASE.toString(),
        key(Key.SOFTWARE_USER_AGENT) to (userAgent ?: ""),
        key(Key.SOFTWARE_COUNTRY) to getCountry(application?.resources?.configuration),
        key(Key.SOFTWARE_LANGUAGE) to getLanguage(application?.resources?.configuration)
    )

    /**
     * Any level at or above MEDIUM adds the security patch and incremental build. HIGH also adds
     * the codename and preview SDK.
     */
    private fun getMediumLevelInfo(currentLevel: InfoLevel): Map<String, String> = buildMap {
        if(currentLevel >= InfoLevel.MEDIUM) {
            put(
                key(Key.SOFTWARE_OS_VERSION_SECURITY_PATCH),
                Build.VERSION.SECURITY_PATCH.toString()
            )
            put(key(Key.SOFTWARE_OS_VERSION_INCREMENTAL), Build.VERSION.INCREMENTAL.toString())
        }
    }

    private fun getHighLevelInfo(currentLevel: InfoLevel): Map<String, String> = buildMap {
        if(currentLevel >= InfoLevel.HIGH) {
            put(key(Key.SOFTWARE_OS_VERSION_CODENAME), Build.VERSION.CODENAME.toString())
            put(
                key(Key.SOFTWARE_OS_VERSION_PREVIEW_SDK_INT),
                Build.VERSION.PREVIEW_SDK_INT.toString()
            )
        }
    }

    private fun loadUserAgent() {
        // Read once at initialize. A failure stores "" and is not retried. Before initialize the
        // null value is reported as "".
        userAgent = try {
            WebSettings.getDefaultUserAgent(application)
        } catch (ignore: Exception) {
            ""
        }
    }

    override fun getInfoMap(infoLevel: InfoLevel): Map<String, String> {
        // UNSET falls back to the constructor default. With the LOW default, only the five base
        // keys are returned.
        val currentLevel = if(infoLevel == InfoLevel.UNSET) defaultLevel else infoLevel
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
