/*
 * Gson-annotated classes that carry waterfall data between the domain model and the mediation
 * server's JSON. The outgoing request is built by WaterfallRequestDTO.from, which converts each
 * part of a WaterfallRequest with the matching DTO's from or extension function, including the
 * bids that BidDTO.from keeps. Responses go the other way: WaterfallResponseDTO holds
 * InstanceDTOs, and each one becomes a WaterfallAdapterConfiguration through toConfiguration,
 * which also converts its ViewabilityDTO. The @SerializedName keys set the wire names, so renaming
 * a Kotlin property leaves the JSON unchanged, while changing a key changes it.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.banner.ViewabilityConfiguration
import com.drabenex.xmediator.core.domain.banner.VisibleArea
import com.drabenex.xmediator.core.domain.core.Duration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallRequest
import com.google.gson.annotations.SerializedName

/**
 * The waterfall request body. Only selectedNetwork is nullable. stats allows null values in its
 * map and customProperties does not, so a custom property has to hold a real value.
 */
internal class WaterfallRequestDTO(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("placement_id") val placementId: String,
    @SerializedName("ad_type") val adType: String,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("test") val test: Boolean,
    @SerializedName("verbose") val verbose: Boolean,
    @SerializedName("user_properties") val userProperties: UserPropertiesDto,
    @SerializedName("custom_properties") val customProperties: Map<String, Any>,
    @SerializedName("app") val app: AppInfoDto,
    @SerializedName("sdk") val sdk: SdkInfoDto,
    @SerializedName("device") val device: DeviceDTO,
    @SerializedName("app_status") val appStatus: AppStatusDTO,
    @SerializedName("consent_information") val consentInformation: ConsentInformationDto,
    @SerializedName("stats") val stats: Map<String, Any?>,
    @SerializedName("bids") val bids: List<BidDTO>,
    @SerializedName("selected_network") val selectedNetwork: String?,
) {
    companion object {
        /**
         * Copies the request field by field. adType is sent as its value string, and
         * customProperties as the map that getAll returns. appDetails feeds both the app and sdk
         * objects, and stats is passed through as it is.
         */
        fun from(request: WaterfallRequest) = WaterfallRequestDTO(
            requestId = request.requestId,
            placementId = request.placementId,
            adType = request.adType.value,
            sessionId = request.sessionId,
            test = request.test,
            verbose = request.verbose,
            userProperties = UserPropertiesDto.from(request.userProperties),
            customProperties = request.customProperties.getAll(),
            app = request.appDetails.toAppInfoDto(),
            sdk = request.appDetails.toSdkInfoDto(),
            device = DeviceDTO.from(request.device),
            appStatus = AppStatusDTO.from(request.appStatus),
            consentInformation = ConsentInformationDto.from(request.consent),
            stats = request.stats,
            bids = BidDTO.from(request.bidResult),
            selectedNetwork = request.selectedNetwork,
        )
    }
}

/**
 * A bid the waterfall request carries: a client bid with its price, or the params a server bidder
 * needs. Failed bids are left out.
 */
internal class BidDTO(
    @SerializedName("bidder_id") val bidderId: String,
    @SerializedName("bidder_name") val bidderName: String,
    @SerializedName("side") val side: String,
    @SerializedName("ecpm") val ecpm: Float?,
    @SerializedName("params") val params: Map<String, Any>,
) {
    companion object {
        /**
         * Client results come first, then server results, each in the order of its own list. A
         * result whose value is not Either.Success, or whose success value is null, adds no entry.
         * With three client bids where one failed, plus two server bids, the list has four
         * entries.
         */
        fun from(bidResult: BidResult): List<BidDTO> =
            bidResult.clientBidResults.mapNotNull { result ->
                (result.value as? Either.Success)?.value?.let {
                    // A client bid sends the ecpm its bid reported, along with that bid's params.
                    BidDTO(result.configuration.bidderId, result.configuration.bidderName, "client", it.ecpm, it.params)
                }
            } + bidResult.serverBidResults.mapNotNull { result ->
                (result.value as? Either.Success)?.value?.let {
                    // A server bid has no price on the client side, so ecpm is null and only the
                    // params that bidder needs are sent.
                    BidDTO(result.configuration.bidderId, result.configuration.bidderName, "server", null, it.params)
                }
            }
    }
}

/**
 * The waterfall response. Gson fills fields by reflection without Kotlin's null checks, so a key
 * missing from the JSON leaves its field null even where the type is not nullable. The nullable
 * fields here may be absent.
 */
internal class WaterfallResponseDTO(
    @SerializedName("waterfall_id") val waterfallId: String,
    @SerializedName("lifecycle_id") val lifecycleId: String,
    @SerializedName("instances") val instances: List<InstanceDTO>,
    @SerializedName("fast_impression_instances") val fastImpressionInstances: List<InstanceDTO>?,
    @SerializedName("confidence") val confidence: ConfidenceDTO?,
    @SerializedName("auto_refresh") val autoRefresh: Long?,
    @SerializedName("notify_params") val notifyParams: Map<String, Any>?,
)

/**
 * Confidence settings from the response. Either value can be missing, on its own or as part of a
 * missing "confidence" object.
 */
internal class ConfidenceDTO(
    @SerializedName("threshold") val threshold: Float?,
    @SerializedName("timeout") val timeout: Long?,
)

/**
 * One waterfall instance: the network class to load, its params and its load timeout in
 * milliseconds.
 */
internal class InstanceDTO(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("classname") val classname: String,
    @SerializedName("ecpm") val ecpm: Float,
    @SerializedName("params") val params: Map<String, Any>?,
    @SerializedName("timeout") val timeout: Long,
    @SerializedName("notify_params") val notifyParams: Map<String, Any>?,
    @SerializedName("impression_timeout") val impressionTimeout: Long?,
    @SerializedName("viewability") val viewability: ViewabilityDTO?,
) {
    /**
     * Builds the adapter configuration. A missing params map becomes empty, and the millisecond
     * timeout becomes a Duration, so 3000 turns into Duration.fromMilliseconds(3000).
     * impressionTimeout passes through as the raw number, and viewability is converted only when
     * the instance has it.
     */
    fun toConfiguration() = WaterfallAdapterConfiguration(
        id = id,
        name = name,
        classname = classname,
        ecpm = ecpm,
        params = params.orEmpty(),
        timeout = Duration.fromMilliseconds(timeout),
        notifyParams = notifyParams,
        impressionTimeout = impressionTimeout,
        viewabilityConfiguration = viewability?.toConfiguration(),
    )
}

/**
 * Viewability settings for one instance. time and interval are required numbers and pass through
 * unchanged.
 */
internal class ViewabilityDTO(
    @SerializedName("time") val time: Long,
    @SerializedName("interval") val interval: Long,
    @SerializedName("visible_area_points") val visibleAreaPoints: Long?,
    @SerializedName("visible_area_percentage") val visibleAreaPercentage: Float?,
    @SerializedName("use_network_callback") val useNetworkCallback: Boolean?,
    @SerializedName("view_error_threshold") val viewErrorThreshold: Long?,
) {
    /**
     * VisibleArea.from gets both the points and the percentage, and either may be null. A missing
     * useNetworkCallback becomes false, and a missing viewErrorThreshold takes the value from
     * ViewabilityConfiguration.default.
     */
    fun toConfiguration() = ViewabilityConfiguration(
        time = time,
        interval = interval,
        minVisibleArea = VisibleArea.from(visibleAreaPoints, visibleAreaPercentage),
        useNetworkCallback = useNetworkCallback ?: false,
        viewErrorThreshold = viewErrorThreshold ?: ViewabilityConfiguration.default.viewErrorThreshold,
    )
}

/**
 * The circuit breaker's settings in the remote config: how many counted errors open the circuit,
 * which HTTP codes count, and how long (milliseconds) it stays open.
 */
internal class CircuitBreakerConfigurationDTO(
    @SerializedName("error_count_threshold") val errorCountThreshold: Int,
    @SerializedName("error_codes") val errorCodes: List<Int>,
    @SerializedName("open_circuit_time") val openCircuitTime: Long,
)

/**
 * One ad event as the notify request sends it.
 */
internal class NotificationDTO(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("app") val app: AppInfoDto,
    @SerializedName("sdk") val sdk: SdkInfoDto,
    @SerializedName("user_properties") val userProperties: UserPropertiesDto,
    @SerializedName("device") val device: DeviceDTO,
    @SerializedName("waterfall_id") val waterfallId: String,
    @SerializedName("lifecycle_id") val lifecycleId: String,
    @SerializedName("network") val network: String?,
    @SerializedName("ecpm") val ecpm: Float?,
    @SerializedName("notify_params") val notifyParams: Map<String, Any>?,
    @SerializedName("params") val params: Map<String, Any?>,
    @SerializedName("time") val time: Long?,
    @SerializedName("ad_shown_duration") val adShownDuration: Long?,
    @SerializedName("show_error") val showError: String?,
    @SerializedName("ready_checks") val readyChecks: Int?,
    @SerializedName("not_ready_checks") val notReadyChecks: Int?,
    @SerializedName("fail_to_shows") val failToShows: Int?,
)
