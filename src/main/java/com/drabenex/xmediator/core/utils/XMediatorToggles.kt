/*
 * Holds two sets of string flags, one replaced through setToggles and one through
 * setInternalToggles, and answers feature questions by checking whether a given name appears in
 * either set. Most properties come in two shapes. Names ending in "_disabled" are negated, so the
 * feature is on by default and an entry turns it off. Other names default to off, and an entry
 * turns them on. Each property re-reads the sets on every access, so a later call to either setter
 * changes later answers. Two functions build per-network impression names from a network name and
 * an ad type.
 */
package com.drabenex.xmediator.core.utils

import java.util.Locale

internal object XMediatorToggles {

    /**
     * Replaced wholesale by setToggles. LinkedHashSet keeps insertion order, and that order shows
     * through in all.
     */
    private val toggles: LinkedHashSet<String> = linkedSetOf()
    /**
     * A second, separate set filled by setInternalToggles; a name present in either set counts as
     * present.
     */
    private val internalToggles: LinkedHashSet<String> = linkedSetOf()

    @JvmStatic
    @JvmName("setToggles")
    fun setToggles(toggles: Set<String>) {
        XMediatorToggles.toggles.clear()
        XMediatorToggles.toggles.addAll(toggles)
    }

    /**
     * Follows the same replace-not-merge rule as setToggles but touches only the internal set, so
     * the two sources are updated independently.
     */
    internal fun setInternalToggles(toggles: Set<String>) {
        internalToggles.clear()
        internalToggles.addAll(toggles)
    }

    /**
     * Builds a new set on each read. A name present in both sets appears once, with the outside
     * toggles ordered first.
     */
    internal val all: Set<String>
        get() = toggles + internalToggles

    /**
     * Negated check: when neither set contains the name this returns true, and adding the name
     * turns the feature off.
     */
    internal val adapterVersionsEnabled: Boolean
        get() = !hasToggle("xmediator_adapter_versions_disabled")

    internal val anrTrackingEnabled: Boolean
        get() = !hasToggle("xmediator_anr_tracking_disabled")

    /**
     * Unlike the negated properties, this is true only when the name is present, so despite the
     * "disabled" wording its default is false.
     */
    internal val bannerExponentialBackoffDisabled: Boolean
        get() = hasToggle("xmediator_banner_exponential_backoff_disabled")

    internal val bannerAppBidderSizeEnabled: Boolean
        get() = !hasToggle("xmediator_banner_app_bidder_size_disabled")

    internal val bannerRequestCancellingFixEnabled: Boolean
        get() = !hasToggle("xmediator_banner_request_cancelling_fix_disabled")

    internal val crashTrackingEnabled: Boolean
        get() = !hasToggle("xmediator_crash_tracking_disabled")

    internal val debuggingSuiteDeveloperSettings: Boolean
        get() = hasToggle("debugging_suite_developer_settings")

    internal val debuggingSuiteHeliumAdapters: Boolean
        get() = !hasToggle("debugging_suite_helium_adapters_disabled")

    internal val isLatencyFixDisabled: Boolean
        get() = hasToggle("xmediator_latency_fix_disabled")

    internal val devicePropertiesEnabled: Boolean
        get() = !hasToggle("xmediator_device_properties_tracking_disabled")

    internal val fullscreenRelaxedStateMachineEnabled: Boolean
        get() = hasToggle("xmediator_fullscreen_relaxed_state_machine_enabled")

    /**
     * Opt-in: false unless the name is present in one of the sets.
     */
    internal val healthTrackingEnabled: Boolean
        get() = hasToggle("xmediator_health_tracking_enabled")

    internal val initMessageLogEnabled: Boolean
        get() = !hasToggle("xmediator_init_message_log_disabled")

    internal val isAdOpportunityEnabled: Boolean
        get() = hasToggle("ad_opportunity")

    internal val isAllowBannerDisableAutorefresh: Boolean
        get() = hasToggle("xmediator_allow_banner_disable_autorefresh")

    internal val isAllowBannerReloadingEnabled: Boolean
        get() = !hasToggle("xmediator_allow_banner_ads_reloading_disabled")

    internal val isApplicationErrorTrackingEnabled: Boolean
        get() = !hasToggle("xmediator_is_application_error_tracking_disabled")

    internal val isBannerAutorefreshV2Enabled: Boolean
        get() = hasToggle("banner_autorefresh_v2")

    internal val isBannerBlockDescendantsFocusabilityEnabled: Boolean
        get() = !hasToggle("xmediator_banner_block_descendants_focusability_disabled")

    internal val isBannerManualLoadForceAutorefreshEnabled: Boolean
        get() = hasToggle("banner_manual_load_force_autorefresh")

    internal val isBufferEnabled: Boolean
        get() = !hasToggle("xmediator_buffer_disabled")

    internal val isCircuitBreakerEnabled: Boolean
        get() = !hasToggle("xmediator_is_circuit_breaker_disabled")

    internal val isCleanWaterfallCacheEnabled: Boolean
        get() = !hasToggle("xmediator_is_clean_waterfall_cache_disabled")

    internal val isCleanSavedIsChildDirectedEnabled: Boolean
        get() = hasToggle("xmediator_clean_saved_is_child_directed_enabled")

    internal val isClientSessionIdForStatsEnabled: Boolean
        get() = !hasToggle("client_session_id_for_stats_disabled")

    internal val isConsentInformationEnabled: Boolean
        get() = !hasToggle("xmediator_consent_information_disabled")

    internal val isCMPConsentStringEnabled: Boolean
        get() = !hasToggle("xmediator_consent_strings_disabled")

    internal val isConsentResolverEnabled: Boolean
        get() = hasToggle("adapter_consent_resolver")

    internal val isDebuggerSuiteEnabled: Boolean
        get() = !hasToggle("xmediator_debugger_suite_disabled")

    internal val isDebuggingSuiteHeliumMetaAdapterEnabled: Boolean
        get() = hasToggle("debugging_suite_helium_meta_adapter")

    internal val isDynamicStatsEnabled: Boolean
        get() = !hasToggle("dynamic_stats_disabled")

    internal val isFastFirstImpressionEnabled: Boolean
        get() = !hasToggle("xmediator_fast_first_impression_disabled")

    internal val isLifeTimeStatsEnabled: Boolean
        get() = hasToggle("preprod_lifetime_stats")

    internal val isMetaViaAdMobDebugEnabled: Boolean
        get() = hasToggle("xmediator_is_meta_via_admob_debug_enabled")

    internal val clientSessionResetDisabled: Boolean
        get() = hasToggle("client_session_reset_disabled")

    internal val isDebuggerSuiteShakeDetectionEnabled: Boolean
        get() = !hasToggle("xmediator_debugger_suite_shake_detection_disabled")

    internal val isPopulateExtrasEnabled: Boolean
        get() = hasToggle("xmediator_populate_extras_enabled")

    internal val isRecoveryUnexpectedFailEnabled: Boolean
        get() = hasToggle("fullscreen_recovery_unexpected_fail")

    internal val isRemoteLoggingDisabled: Boolean
        get() = hasToggle("xmediator_remote_logging_disabled")

    internal val isRequestBodyCompressionEnabled: Boolean
        get() = !hasToggle("request_body_compression_disabled")

    internal val isSafeDataBaseEnabled: Boolean
        get() = hasToggle("safe_database")

    internal val isSendReportsRetryEnabled: Boolean
        get() = !hasToggle("xmediator_send_error_reports_retry_disabled")

    internal val isSendReportsToApiEnabled: Boolean
        get() = !hasToggle("xmediator_send_error_reports_to_api_disabled")

    internal val isUnexpectedFailToLoadLogEnabled: Boolean
        get() = hasToggle("fullscreen_unexpected_fail_log")

    internal val isWaterfallPacingEnabled: Boolean
        get() = !hasToggle("waterfall_pacing_disabled")

    internal val bannerImpressionErrorEnabled: Boolean
        get() = !hasToggle("banner_impression_error_disabled")

    internal val bannerDestroyOnRefresh: Boolean
        get() = hasToggle("banner_destroy_on_refresh")

    internal val forceTestDevice: Boolean
        get() = hasToggle("xmediator_force_test_device")

    /**
     * Two conditions must both hold. Live testing is off if its own name is present or if the
     * debugger suite name is present; for example, only xmediator_debugger_suite_disabled being
     * set gives false.
     */
    internal val liveTestingEnabled: Boolean
        get() = !hasToggle("xmediator_live_testing_disabled") && isDebuggerSuiteEnabled

    internal val detectStrictModeViolationsEnabled: Boolean
        get() = hasToggle("xmediator_detect_strict_mode_violations_enabled")

    internal val trackingEnabled: Boolean
        get() = !hasToggle("xmediator_tracking_disabled")

    internal val statsLocalEnabled: Boolean
        get() = !hasToggle("xmediator_historic_cpm_load_stats_properties_disabled")

    internal val trackNativeCrashes: Boolean
        get() = hasToggle("track_native_crashes")

    internal val trackWebViewProperties: Boolean
        get() = hasToggle("track_web_view_properties")

    internal val xifaInAdapterEnabled: Boolean
        get() = hasToggle("xifa_in_adapter")

    /**
     * Passes the literal ad type "banner", producing names such as
     * xmediator_all_networks_sdk_banner_impression_enabled.
     */
    internal fun trackNetworkSdkBannerImpressionEnabled(networkName: String?): Boolean =
        isNetworkImpressionEnabled(networkName, "banner")

    internal fun trackNetworkSdkFullscreenImpressionEnabled(networkName: String?): Boolean =
        isNetworkImpressionEnabled(networkName, "fullscreen")

    internal val useMediationActivity: Boolean
        get() = hasToggle("xmediator_use_mediation_activity")

    internal val viewabilityObstructionDisabled: Boolean
        get() = hasToggle("banner_viewability_obstructed_disabled")

    // Enabled for all networks or for this network, unless explicitly disabled for this network.
    private fun isNetworkImpressionEnabled(networkName: String?, adType: String): Boolean {
        // A missing network name never enables tracking, even when the all-networks toggle is set.
        if (networkName == null) return false
        // Locale.ENGLISH keeps the lowercasing independent of the device locale, so a network name
        // like MyNet always maps to mynet inside the toggle names.
        val networkName = networkName.lowercase(Locale.ENGLISH)
        // A per-network disable wins over both kinds of enable. Example for network MyNet and
        // banner: with the all_networks banner toggle enabled and
        // xmediator_mynet_sdk_banner_impression_disabled present, the result is false. With only
        // xmediator_mynet_sdk_banner_impression_enabled present, it is true.
        return ((hasToggle("xmediator_all_networks_sdk_${adType}_impression_enabled")
                || hasToggle("xmediator_${networkName}_sdk_${adType}_impression_enabled"))
                && !hasToggle("xmediator_${networkName}_sdk_${adType}_impression_disabled"))
                || false
    }

    /**
     * Looks the name up in both sets. The same name has the same effect in either set, so neither
     * source can override an entry in the other.
     */
    private fun hasToggle(toggle: String): Boolean = toggles.contains(toggle) || internalToggles.contains(toggle)
}
