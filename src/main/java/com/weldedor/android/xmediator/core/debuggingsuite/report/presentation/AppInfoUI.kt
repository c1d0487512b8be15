package com.weldedor.android.xmediator.core.debuggingsuite.report.presentation

import com.drabenex.xmediator.core.api.entities.ConsentInformation

/**
 * Represents the application's internal data
 * @property appKey the app key set on initialization.
 * @property sdkVersion the xMediator SDK version.
 * @property bundleId the application's bundle id
 * @property appVersion the application's version
 * @property ifa the advertising id
 * @property xIfa the xMediator advertising ID
 * @property consentInformation the consent information from the user
 */
public data class AppInfoUI(
    val appKey: String,
    val sdkVersion: String,
    val bundleId: String,
    val appVersion: String,
    val ifa: String,
    val xIfa: String,
    val consentInformation: ConsentInformation,
) {
    /**
     * Placeholder used as the starting value before real data is known, so observers always get a
     * complete object. Consent fields are null because nothing has been collected.
     */
    internal companion object {
        /**
         * Creates a default [AppInfoUI] with "N/D" values.
         */
        internal fun noData() = AppInfoUI(
            appKey = "N/D",
            sdkVersion = "N/D",
            bundleId = "N/D",
            appVersion = "N/D",
            ifa = "N/D",
            xIfa = "N/D",
            consentInformation = ConsentInformation(null, null),
        )
    }
}
