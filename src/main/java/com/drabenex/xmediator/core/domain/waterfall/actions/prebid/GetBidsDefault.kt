/*
 * Gathers prebid bids for one placement by running a client-side and a server-side resolution at
 * the same time and joining their outputs into one BidResult. The session configuration's partners
 * are split by mode: server-bidding partners go to the server resolver, and client bidders go to
 * the client resolver if they carry a bid config entry for this placement. Both resolvers are
 * built once per instance from the same injected dependencies and uuid. Instances come only
 * through the companion's create, since the constructor is private.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions.prebid

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.initialization.entities.PartnerMode
import com.drabenex.xmediator.core.domain.mediation.CachingMediationNetworkWrapperProvider
import com.drabenex.xmediator.core.domain.prebid.BidderAdapterFactory
import com.drabenex.xmediator.core.domain.prebid.ServerBidderAdapterFactory
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class GetBidsDefault private constructor(
    private val placementId: String,
    private val configuration: SessionParamsRepository,
    private val bidderAdapterFactory: BidderAdapterFactory,
    private val serverBidderAdapterFactory: ServerBidderAdapterFactory,
    private val cachingMediationNetworkWrapperProvider: CachingMediationNetworkWrapperProvider,
    private val cmpEnrichedConsentRepository: CMPEnrichedConsentRepository,
    private val timeProvider: TimeProvider,
    private val application: Application,
    private val activityWeakReference: WeakReference<Activity>,
    private val uuid: String
) : GetBids {

    /**
     * Gets the placement and configuration; the server resolver below gets neither and relies only
     * on the partner list passed in each call.
     */
    private val clientBidResolver =
        ClientBidResolver(
            placementId,
            cachingMediationNetworkWrapperProvider,
            bidderAdapterFactory,
            configuration,
            cmpEnrichedConsentRepository,
            timeProvider,
            application,
            activityWeakReference,
            uuid,
        )

    private val serverBidResolver =
        ServerBidResolver(
            cachingMediationNetworkWrapperProvider,
            timeProvider,
            application,
            activityWeakReference,
            uuid,
            serverBidderAdapterFactory
        )

    /**
     * coroutineScope ties both tasks to this call: if either resolver throws, the sibling is
     * cancelled and the exception propagates out of invoke.
     */
    override suspend fun invoke(): BidResult {
        return coroutineScope {
            XMediatorLogger.info(Category.Prebid) {
                "($uuid) Bidding instances ${configuration.biddingPartners.joinToString(",", "[", "]") { it.name }}"
            }

            // Both tasks are started before either is awaited, so they run concurrently and the
            // total wait is roughly the slower of the two.
            val clientBidTask = async { getClientBidTask() }
            val serverBidTask = async { getServerBidTask() }

            // Await order does not change timing, since both results are needed before building
            // the BidResult.
            val serverBids = serverBidTask.await()
            val clientBids = clientBidTask.await()
            BidResult(serverBids, clientBids)
        }
    }

    /**
     * Partners in any mode other than the three handled in this class go to neither resolver.
     */
    private suspend fun getServerBidTask() =
        serverBidResolver(configuration.partners.filter { it.mode == PartnerMode.SERVER_BIDDING })

    /**
     * Example: A is SERVER_BIDDING; B is CLIENT_BIDDING with a bidConfig holding placementId; C is
     * CLIENT_AGGREGATOR with a null bidConfig. The server resolver gets [A], the client resolver
     * gets [B], and C is logged and dropped.
     */
    private suspend fun getClientBidTask() =
        clientBidResolver(
            configuration.partners.filter {
                isClientBidder(it)
            }.filter {
                // Dropping null configs here is what makes the non-null assertion in the next
                // filter hold.
                if (it.bidConfig == null) {
                    XMediatorLogger.warning(Category.Prebid) { "No bidConfig found for client bidder: ${it.name}" }
                }
                it.bidConfig != null
            }.filter { p ->
                p.bidConfig!!.containsKey(placementId)
            }
        )

    /**
     * Aggregator partners are treated exactly like client bidders for filtering.
     */
    private fun isClientBidder(it: Partner): Boolean =
        it.mode == PartnerMode.CLIENT_BIDDING || it.mode == PartnerMode.CLIENT_AGGREGATOR

    companion object {
        /**
         * Passes arguments straight through to the private constructor, which also builds both
         * resolvers.
         */
        fun create(
            placementId: String,
            configuration: SessionParamsRepository,
            bidderAdapterFactory: BidderAdapterFactory,
            serverBidderAdapterFactory: ServerBidderAdapterFactory,

            cachingMediationNetworkWrapperProvider: CachingMediationNetworkWrapperProvider,
            cmpEnrichedConsentRepository: CMPEnrichedConsentRepository,
            timeProvider: TimeProvider,
            application: Application,
            activityWeakReference: WeakReference<Activity>,
            uuid: String
        ): GetBidsDefault =
            GetBidsDefault(
                placementId,
                configuration,
                bidderAdapterFactory,
                serverBidderAdapterFactory,
                cachingMediationNetworkWrapperProvider,
                cmpEnrichedConsentRepository,
                timeProvider,
                application,
                activityWeakReference,
                uuid
            )
    }
}
