/*
 * Maps the init exchange. InitializationRequestDTO assembles the request body from the domain
 * request using the shared DTOs, and InitResponseDTO with its nested DTOs turns the server's JSON
 * back into domain configuration. Optional fields the server leaves out get a default. An unknown
 * partner mode is replaced, an incomplete retry block becomes Disabled, and a buffer placement
 * with an unknown ad type is dropped, instead of any of these failing the whole response.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.buffer.entities.BufferConfiguration
import com.drabenex.xmediator.core.domain.buffer.entities.Placement
import com.drabenex.xmediator.core.domain.buffer.entities.PlacementConfiguration
import com.drabenex.xmediator.core.domain.buffer.entities.Retry
import com.drabenex.xmediator.core.domain.consent.EconomicArea
import com.drabenex.xmediator.core.domain.core.RetryLoadConfiguration
import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.initialization.entities.PartnerMode
import com.drabenex.xmediator.core.domain.initialization.entities.Stats
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.google.gson.annotations.SerializedName
import kotlin.time.Duration.Companion.seconds

internal class InitializationRequestDTO(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("test") val test: Boolean,
    @SerializedName("verbose") val verbose: Boolean,
    @SerializedName("user_properties") val userProperties: UserPropertiesDto,
    @SerializedName("placement_ids") val placementIds: Set<String>,
    @SerializedName("app") val app: AppInfoDto,
    @SerializedName("sdk") val sdk: SdkInfoDto,
    @SerializedName("device") val device: DeviceDTO,
    @SerializedName("app_status") val appStatus: AppStatusDTO,
    @SerializedName("consent_information") val consentInformation: ConsentInformationDto,
    @SerializedName("tracking_scope") val trackingScope: LifetimeScopeDto?,
) {
    companion object {
        /**
         * tracking_scope is null when the global stats report has no lifetime report.
         */
        fun from(request: InitializationRequest) = InitializationRequestDTO(
            sessionId = request.sessionId,
            test = request.test,
            verbose = request.verbose,
            userProperties = UserPropertiesDto.from(request.userProperties),
            placementIds = request.placementIds,
            app = request.appDetails.toAppInfoDto(),
            sdk = request.appDetails.toSdkInfoDto(),
            device = DeviceDTO.from(request.device),
            appStatus = AppStatusDTO.from(request.appStatus),
            consentInformation = ConsentInformationDto.from(request.consent),
            trackingScope = request.globalStatsReport.lifetimeStatsReport?.let(LifetimeScopeDto::from),
        )
    }
}

/**
 * The ad server's answer to init. Absent optional parts keep the SDK's defaults.
 */
internal class InitResponseDTO(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("partners") val partners: List<PartnerDTO>?,
    @SerializedName("init_timeout") val initTimeout: Long?,
    @SerializedName("auction_timeout") val auctionTimeout: Long?,
    @SerializedName("pacing_sleep_duration") val pacingSleepDuration: Long?,
    @SerializedName("stats") val stats: StatsDTO?,
    @SerializedName("remote_config") val remoteConfig: Map<String, Any>?,
    @SerializedName("retry_load") val retryLoad: RetryLoadDTO?,
    @SerializedName("economic_area") val economicArea: String?,
    @SerializedName("max_session_background_time") val maxSessionBackgroundTime: Long?,
    @SerializedName("buffer") val buffer: BufferConfigurationDTO?,
    @SerializedName("is_test_device") val isTestDevice: Boolean?,
    @SerializedName("enable_local_logs") val enableLocalLogs: Boolean?,
    @SerializedName("toggles") private val toggleList: Set<String>?,
) {
    /**
     * A missing toggles field reads as an empty set, so callers never see null.
     */
    val toggles: Set<String>
        get() = toggleList.orEmpty()

    /**
     * When the server omits a field, both timeouts use DEFAULT_TIMEOUT, pacing sleep is 0, stats
     * are 24 and 72 history hours, remote config is empty, and the test-device and local-log flags
     * are false. max_session_background_time is read as seconds, so 300 becomes a five-minute
     * Duration. An absent retry block stays null, unlike a present but incomplete one, which
     * yields Disabled; an absent buffer also stays null.
     */
    fun toInitResponse() = InitResponse(
        sessionId = sessionId,
        partners = partners.orEmpty().map { it.toPartner() },
        initTimeout = initTimeout ?: DEFAULT_TIMEOUT,
        auctionTimeout = auctionTimeout ?: DEFAULT_TIMEOUT,
        pacingSleepDuration = pacingSleepDuration ?: 0L,
        stats = stats?.toStats() ?: Stats(historyHours = 24, maxHistoryHours = 72),
        remoteConfig = remoteConfig.orEmpty(),
        retryLoadConfiguration = retryLoad?.toConfiguration(),
        economicArea = economicArea?.let(::EconomicArea),
        maxSessionBackgroundTime = maxSessionBackgroundTime?.seconds,
        bufferConfiguration = buffer?.toConfiguration(),
        isTestDevice = isTestDevice ?: false,
        enableLocalLogs = enableLocalLogs ?: false,
    )

    private companion object {
        const val DEFAULT_TIMEOUT = 10_000L
    }
}

/**
 * Only id, name and classname have no fallback in toPartner.
 */
internal class PartnerDTO(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("classname") val classname: String,
    @SerializedName("params") val params: Map<String, Any>?,
    @SerializedName("mode") val mode: String?,
    @SerializedName("bid_config") val bidConfig: Map<String, Any>?,
    @SerializedName("early_init") val earlyInit: Boolean?,
) {
    /**
     * The mode matches an enum name ignoring case, so "waterfall" and "WATERFALL" both give
     * WATERFALL, and a null or unknown mode falls back to it too. bidConfig passes through
     * unchanged and may stay null.
     */
    fun toPartner() = Partner(
        id = id,
        name = name,
        classname = classname,
        params = params.orEmpty(),
        mode = PartnerMode.values().firstOrNull { it.name.equals(mode, ignoreCase = true) } ?: PartnerMode.WATERFALL,
        bidConfig = bidConfig,
        earlyInit = earlyInit ?: false,
    )
}

/**
 * Used only when the server sends stats; otherwise toInitResponse supplies 24 and 72.
 */
internal class StatsDTO(
    @SerializedName("history_hours") val historyHours: Int,
    @SerializedName("max_history_hours") val maxHistoryHours: Int,
) {
    fun toStats() = Stats(historyHours, maxHistoryHours)
}

internal class RetryLoadDTO(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("initial_delay") val initialDelay: Int?,
    @SerializedName("multiplier") val multiplier: Float?,
    @SerializedName("max_delay") val maxDelay: Int?,
) {
    /**
     * Enabled needs the flag and all three numbers; for example, enabled true with multiplier
     * missing gives Disabled.
     */
    fun toConfiguration(): RetryLoadConfiguration =
        if (enabled && initialDelay != null && multiplier != null && maxDelay != null) {
            RetryLoadConfiguration.Enabled(initialDelay, multiplier, maxDelay)
        } else {
            RetryLoadConfiguration.Disabled
        }
}

internal class BufferConfigurationDTO(
    @SerializedName("placements") val placements: List<BufferPlacementDTO>,
    @SerializedName("parallelism") val parallelism: Int,
    @SerializedName("retry") val retry: BufferRetryDTO,
) {
    /**
     * Placements whose ad type is not recognised are dropped, so the result can hold fewer entries
     * than the JSON. parallelism and the retry values are copied as given.
     */
    fun toConfiguration() = BufferConfiguration(
        placementsConfigurations = placements.mapNotNull { it.toConfiguration() },
        concurrency = BufferConfiguration.Concurrency(parallelism),
        retry = Retry(retry.initialDelayMillis, retry.base, retry.limit),
    )
}

internal class BufferPlacementDTO(
    @SerializedName("placement_id") val placementId: String,
    @SerializedName("ad_type") val adType: String,
    @SerializedName("buffer_size") val bufferSize: Int,
    @SerializedName("priority") val priority: Int,
    @SerializedName("lazy_load") val lazyLoad: Boolean?,
) {
    /**
     * The ad type must equal an AdType value, so "rewarded" gives REWARDED and any other string
     * yields null; lazyLoad defaults to false.
     */
    fun toConfiguration(): PlacementConfiguration? =
        AdType.values().firstOrNull { it.value == adType }?.let { type ->
            PlacementConfiguration(Placement(type, placementId), bufferSize, priority, lazyLoad ?: false)
        }
}

/**
 * Passed positionally to Retry as initial delay, base and limit.
 */
internal class BufferRetryDTO(
    @SerializedName("initial_delay_millis") val initialDelayMillis: Long,
    @SerializedName("base") val base: Int,
    @SerializedName("limit") val limit: Int,
)
