/*
 * Runs one client-side bid round for a placement. Each partner gets its own child coroutine. That
 * coroutine reads the partner's bid slot, looks up the network wrapper and initialises it if
 * needed, creates a bidder adapter, and asks it for bids within the session auction timeout. Each
 * outcome becomes a ClientBidResult with its latency, and a winning response is turned into
 * ClientBid params. All partners share one consent snapshot.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions.prebid

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.core.Duration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.flatMap
import com.drabenex.xmediator.core.domain.core.map
import com.drabenex.xmediator.core.domain.core.mapError
import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository
import com.drabenex.xmediator.core.domain.initialization.entities.BidPartner
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.initialization.entities.BidType
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.initialization.entities.toInitClientBidderPartner
import com.drabenex.xmediator.core.domain.mediation.CachingMediationNetworkWrapperProvider
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.toInstanceError
import com.drabenex.xmediator.core.domain.prebid.BidderAdapterFactory
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.ClientBid
import com.drabenex.xmediator.core.domain.prebid.entities.ClientBidConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.ClientBidResult
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.infrastructure.repositories.LocalParamsPrebidRepository
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Asks every client bidder with a bid slot for this placement for its bid, all at once and within
 * the session's auction timeout. The local params of a bid stay on the device
 * (LocalParamsPrebidRepository); the waterfall request carries only their id.
 */
internal class ClientBidResolver(
    private val placementId: String,
    private val cachingMediationNetworkWrapperProvider: CachingMediationNetworkWrapperProvider,
    private val bidderAdapterFactory: BidderAdapterFactory,
    private val configuration: SessionParamsRepository,
    private val cmpEnrichedConsentRepository: CMPEnrichedConsentRepository,
    private val timeProvider: TimeProvider,
    private val application: Application,
    private val activityWeakReference: WeakReference<Activity>,
    private val uuid: String,
) {
    suspend operator fun invoke(partners: List<Partner>): List<ClientBidResult> = coroutineScope {
        // Consent is read once, so every bidder in this round gets the same values even if consent
        // changes while bids are pending.
        val consent = ConsentConfiguration.from(cmpEnrichedConsentRepository.get())
        // The children run inside coroutineScope, so an exception thrown by one resolve cancels
        // the others and is rethrown; errors returned as Either do not cancel anything. awaitAll
        // keeps the results in the order of the given partners.
        partners.map { partner -> async { resolve(partner, consent) } }.awaitAll()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun resolve(partner: Partner, consent: ConsentConfiguration): ClientBidResult {
        // A missing bid config, no entry for this placement, or an entry that is not a map is
        // parsed from an empty map. In that case bidID falls back to the placement id and the
        // other slot fields are null.
        val bidSlot = parseBidSlot(partner.bidConfig?.get(placementId) as? Map<String, Any> ?: emptyMap())
        val bidConfiguration = ClientBidConfiguration(partner.id, partner.name, bidSlot)
        val start = timeProvider.nowInMilliseconds()
        // getBid always yields an Either, so the elvis branch runs only when the timeout expires.
        // The timeout covers wrapper init and adapter creation as well as the bid itself.
        val response = withTimeoutOrNull(configuration.initParams.auctionTimeout) {
            getBid(partner, BidderConfiguration(bidSlot, consent))
        } ?: AdapterLoadError.Timeout.error()
        // Latency is measured on every path, so a timed-out partner reports roughly the full
        // auction timeout.
        val latency = Duration.fromMilliseconds(timeProvider.nowInMilliseconds() - start)
        val value = response
            .mapError { it.toInstanceError() }
            .map { toClientBid(it) }
        XMediatorLogger.info(Category.Prebid) {
            "($uuid) (pid:${partner.id}) ${partner.name}: ${if (value is Either.Success) "bid ${value.value.ecpm}" else "no bid: $value"} in $latency ms"
        }
        return ClientBidResult(bidConfiguration, value, latency)
    }

    /**
     * Each step runs only if the previous one succeeded. The first failure (wrapper lookup, init,
     * adapter creation or bid) is what resolve receives.
     */
    private suspend fun getBid(
        partner: Partner,
        bidderConfiguration: BidderConfiguration,
    ): Either<AdapterLoadError, BidderAdapterResponse> =
        cachingMediationNetworkWrapperProvider[partner.classname].flatMap { wrapper ->
            wrapper.initIfRequired(
                partner.toInitClientBidderPartner(),
                application,
                activityWeakReference,
            ).flatMap {
                wrapper.createBidderAdapter { bidderAdapterFactory.create(this, bidderConfiguration) }
            }.flatMap { bidder -> bidder.getBids() }
        }

    /**
     * Later puts win on a shared key: local-param entries overwrite server params, and track_name
     * and bid_type overwrite both. For example, a server param track_name is replaced when
     * response.trackName is set.
     */
    private fun toClientBid(response: BidderAdapterResponse): ClientBid {
        val params = mutableMapOf<String, Any>()
        params.putAll(response.serverParams)
        params.putAll(LocalParamsPrebidRepository.store(response.localParams))
        response.trackName?.let { params["track_name"] = it }
        response.type?.let { params["bid_type"] = it.value }
        return ClientBid(response.ecpm, params)
    }

    /**
     * Reads loosely typed slot data. ad_type must equal an AdType value such as "banner",
     * otherwise adType is null. A bid_id of any type becomes text. A bid_type that BidType.parse
     * rejects becomes null instead of failing the slot.
     */
    @Suppress("UNCHECKED_CAST")
    private fun parseBidSlot(slot: Map<String, Any>): BidSlot = BidSlot(
        adType = AdType.values().firstOrNull { it.value == slot["ad_type"] },
        bidID = slot["bid_id"]?.toString() ?: placementId,
        bidType = (slot["bid_type"] as? String)?.let { runCatching { BidType.parse(it) }.getOrNull() },
        bidPartners = (slot["bid_partners"] as? List<Map<String, Any>>)?.map {
            // A missing id or name becomes an empty string, and a params value that is not a map
            // becomes an empty map.
            BidPartner(
                id = it["id"]?.toString().orEmpty(),
                name = it["name"]?.toString().orEmpty(),
                params = it["params"] as? Map<String, Any> ?: emptyMap(),
            )
        },
        instanceId = slot["instance_id"]?.toString(),
    )
}
