/*
 * Defines Gson-mapped pieces that several request bodies embed, with wire names fixed by
 * SerializedName, and the factories that copy domain objects into them. Changing a SerializedName
 * changes the JSON the server receives, while renaming the Kotlin property does not. Each from
 * factory copies a domain value and converts only units, enum codes and nested objects.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsent
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.tracking.Device
import com.drabenex.xmediator.core.domain.tracking.Event
import com.drabenex.xmediator.core.domain.tracking.LifetimeStatsReport
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AppStatus
import com.google.gson.annotations.SerializedName

/*
 * The parts the init, waterfall, notify and error-report requests share.
 */

internal class AppInfoDto(
    @SerializedName("app_key") val appKey: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("bundle_id") val bundleId: String,
)

/**
 * Only clientVersion is nullable here.
 */
internal class SdkInfoDto(
    @SerializedName("sdk_version") val sdkVersion: String,
    @SerializedName("client_version") val clientVersion: String?,
)

/**
 * AppDetails is split in two, so the app and sdk objects travel as separate JSON parts.
 */
internal fun AppDetails.toAppInfoDto() = AppInfoDto(appKey, appVersion, bundleId)

internal fun AppDetails.toSdkInfoDto() = SdkInfoDto(sdkVersion, clientVersion)

internal class AppStatusDTO(
    @SerializedName("foreground") val foreground: Boolean,
    @SerializedName("uptime") val uptime: Long,
) {
    companion object {
        /**
         * uptime stays in the milliseconds AppStatus holds.
         */
        fun from(appStatus: AppStatus) = AppStatusDTO(appStatus.foreground, appStatus.uptime)
    }
}

internal class UserPropertiesDto(
    @SerializedName("user_id") val userId: String?,
    @SerializedName("custom_properties") val customProperties: Map<String, Any>,
) {
    companion object {
        /**
         * customProperties.getAll() supplies the map sent as custom_properties; userId may be
         * null.
         */
        fun from(userProperties: UserProperties) =
            UserPropertiesDto(userProperties.userId, userProperties.customProperties.getAll())
    }
}

/**
 * Mirrors Device field for field; the two web view fields are the only nullable ones.
 */
internal class DeviceDTO(
    @SerializedName("country") val country: String,
    @SerializedName("ua") val ua: String,
    @SerializedName("device_type") val deviceType: String,
    @SerializedName("orientation") val orientation: String,
    @SerializedName("make") val make: String,
    @SerializedName("model") val model: String,
    @SerializedName("os") val os: String,
    @SerializedName("osv") val osv: String,
    @SerializedName("osvr") val osvr: String,
    @SerializedName("hwv") val hwv: String,
    @SerializedName("h") val h: Int,
    @SerializedName("w") val w: Int,
    @SerializedName("ppi") val ppi: Int,
    @SerializedName("ifa") val ifa: String,
    @SerializedName("xifa") val xifa: String,
    @SerializedName("connection_type") val connectionType: String,
    @SerializedName("memory_total") val memoryTotal: Int,
    @SerializedName("memory_free") val memoryFree: Int,
    @SerializedName("memory_threshold") val memoryThreshold: Int,
    @SerializedName("language") val language: String,
    @SerializedName("web_view_package") val webViewPackage: String?,
    @SerializedName("web_view_version") val webViewVersion: String?,
) {
    companion object {
        fun from(device: Device) = with(device) {
            // Arguments are positional, so their order must match the DeviceDTO constructor
            // exactly. Swapping two neighbours of the same type, such as os and osv, still
            // compiles but sends wrong values.
            DeviceDTO(
                country, ua, deviceType, orientation, make, model, os, osv, osvr, hwv, h, w, ppi, ifa, xifa,
                connectionType, memoryTotal, memoryFree, memoryThreshold, language, webViewPackage, webViewVersion,
            )
        }
    }
}

/**
 * Every field is nullable, so consent values that are not known stay null rather than getting a
 * default.
 */
internal class ConsentInformationDto(
    @SerializedName("has_user_consent") val hasUserConsent: Boolean?,
    @SerializedName("do_not_sell") val doNotSell: Boolean?,
    @SerializedName("is_child_directed") val isChildDirected: Boolean?,
    @SerializedName("gdpr_applies") val gdprApplies: Int?,
    @SerializedName("tc_string") val tcString: String?,
    @SerializedName("us_privacy_string") val usPrivacyString: String?,
    @SerializedName("ac_string") val acString: String?,
    @SerializedName("economic_area") val economicArea: String?,
    @SerializedName("cmp_automation_status") val cmpAutomationStatus: Int?,
) {
    companion object {
        /**
         * Flattens three sources into one object: the app-set flags from consentInformation, the
         * CMP strings and gdprApplies from cmpConsent, and the optional economic area and
         * automation status code, which are null when absent.
         */
        fun from(consent: CMPEnrichedConsent) = ConsentInformationDto(
            hasUserConsent = consent.consentInformation.hasUserConsent,
            doNotSell = consent.consentInformation.doNotSell,
            isChildDirected = consent.consentInformation.isChildDirected,
            gdprApplies = consent.cmpConsent.gdprApplies,
            tcString = consent.cmpConsent.tcString,
            usPrivacyString = consent.cmpConsent.usPrivacyString,
            acString = consent.cmpConsent.acString,
            economicArea = consent.economicArea?.value,
            cmpAutomationStatus = consent.cmpAutomationResult?.status?.code,
        )
    }
}

internal class LifetimeScopeDto(
    @SerializedName("lifetime_duration") val lifetimeDuration: Long,
    @SerializedName("time_since_last_activity") val timeSinceLastActivity: Long,
    @SerializedName("session_count") val sessionCount: Int,
    @SerializedName("privacy_consent_duration") val privacyConsentDuration: Long?,
) {
    companion object {
        /**
         * Durations go out as whole milliseconds, truncated, so 1.9 ms becomes 1; a missing
         * privacy consent duration stays null.
         */
        fun from(report: LifetimeStatsReport) = LifetimeScopeDto(
            lifetimeDuration = report.lifetimeDuration.inWholeMilliseconds,
            timeSinceLastActivity = report.timeSinceLastActivity.inWholeMilliseconds,
            sessionCount = report.sessionCount,
            privacyConsentDuration = report.privacyConsentDuration?.inWholeMilliseconds,
        )
    }
}

/**
 * The event's name in the notify path, e.g. EarnedReward -> "earned_reward".
 */
internal fun Event.eventName(): String = name.replace(Regex("([a-z])([A-Z])"), "$1_$2").lowercase()
