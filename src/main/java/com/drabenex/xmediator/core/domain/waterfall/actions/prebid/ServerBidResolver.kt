package com.drabenex.xmediator.core.domain.waterfall.actions.prebid

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.domain.core.Duration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.core.doOnError
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.fold
import com.drabenex.xmediator.core.domain.core.getOrDefault
import com.drabenex.xmediator.core.domain.core.map
import com.drabenex.xmediator.core.domain.core.mapError
import com.drabenex.xmediator.core.domain.core.onSuccess
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.initialization.entities.toInitPartner
import com.drabenex.xmediator.core.domain.mediation.CachingMediationNetworkWrapperProvider
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.toInstanceError
import com.drabenex.xmediator.core.domain.prebid.ServerBidderAdapterFactory
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBid
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBidConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBidResult
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBidderAdapterResponse
import com.drabenex.xmediator.core.domain.waterfall.entities.bid.ServerBidWrapper
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Resolves bid parameters for server bidding partners.
 *
 * This class retrieves bidding information from networks that support server-side
 * bidding. It coordinates network wrapper initialization and invokes their
 * server parameter retrieval methods.
 *
 * ## Error Handling
 * The resolver implements graceful degradation for failed partners:
 * - Failures from individual bidders don't block other bidders
 * - Adapter creation and parameter retrieval failures are captured in [ServerBidResult] with error details
 * - Partners whose network wrapper can't be loaded or isn't a [ServerBidderNetwork] are skipped
 *
 * ## Resolution Process
 * - Load mediation network wrapper from cache
 * - Initialize network if not already initialized (with provided context)
 * - Verify network supports [ServerBidderNetwork] interface
 * - Create adapter instance via factory
 * - Invoke adapter's server parameter retrieval method
 * - Handle result, measure duration, and return [ServerBidResult]
 *
 * @property cachingMediationNetworkWrapperProvider Provider for caching mediation network wrappers
 * @property timeProvider Provider for timing measurements
 * @property application Android application context for network initialization
 * @property activityWeakReference Weak reference to current activity for network initialization
 * @property uuid Identifier for this resolution session (for logging)
 * @property serverBidderAdapterFactory Factory for creating server bidder adapter instances
 */
internal class ServerBidResolver(
    private val cachingMediationNetworkWrapperProvider: CachingMediationNetworkWrapperProvider,
    private val timeProvider: TimeProvider,
    private val application: Application,
    private val activityWeakReference: WeakReference<Activity>,
    internal val uuid: String,
    private val serverBidderAdapterFactory: ServerBidderAdapterFactory,
) {
    /**
     * Resolves bid parameters for all provided server bidding partners.
     *
     * Initializes and invokes each partner's adapter to retrieve bidding information.
     * Failures from individual bidders are captured but don't prevent retrieval
     * from other bidders.
     *
     * @param partner List of server bidder partners to resolve
     * @return List of [ServerBidResult] containing each resolved partner's response or error
     */
    suspend operator fun invoke(partner: List<Partner>): List<ServerBidResult> {
        return getServerBidResult(partner)
    }

    private suspend fun getServerBidResult(serverBidderPartners: List<Partner>): List<ServerBidResult> =
        coroutineScope {
            // Wrappers load and initialize one partner at a time, and only then are bid params
            // fetched concurrently. Partners without a usable wrapper are dropped, so the result
            // can be shorter than the input. Results keep the order of the remaining partners, and
            // an empty list yields an empty result. An exception thrown rather than returned as an
            // error cancels the other requests and propagates out of coroutineScope.
            serverBidderPartners
                .mapNotNull { loadBidderWrapper(it) }
                .map { async { resolveBidParams(it) } }
                .awaitAll()
        }

    private fun logAndConvertResult(
        partner: Partner,
        result: Either<AdapterLoadError, ServerBidderAdapterResponse>
    ) = result
        .onSuccess {
            XMediatorLogger.info(Category.Prebid) {
                "($uuid) (pid:${partner.id}) ${partner.name}: Success getting bid params"
            }
            // Full server params are logged only at debug level, while the info line above does
            // not include them.
            XMediatorLogger.debug(Category.Prebid) {
                "($uuid) (pid:${partner.id}) ${partner.name}: Success with params: ${it.serverParams}"
            }
        }.mapError { it.toInstanceError() }
        .doOnError {
            XMediatorLogger.info(Category.Prebid) {
                "($uuid) (pid:${partner.id}) ${partner.name}: Failure with error $it"
            }
        }.map { ServerBid(it.serverParams) }

    private suspend fun resolveBidParams(wrapper: ServerBidWrapper): ServerBidResult {
        return serverBidderAdapterFactory
            .create(wrapper.serverBidderNetwork)
            .fold(
                {
                    wrapper.partner
                        .let { partner ->
                            XMediatorLogger.info(Category.Prebid) {
                                "($uuid) (pid:${partner.id}) Starting retrieving server bidding params with partner ${partner.name}"
                            }
                            XMediatorLogger.debug(Category.Prebid) {
                                "($uuid) (pid:${partner.id}) $partner"
                            }
                            // This duration covers only getServerParams, not initialization or
                            // adapter creation. For example, 5000 ms to 5320 ms gives 320 ms.
                            val startTime = timeProvider.nowInMilliseconds()
                            val result = it.getServerParams()
                            val duration = Duration.fromMilliseconds(timeProvider.nowInMilliseconds() - startTime)
                            XMediatorLogger.info(Category.Prebid) {
                                "($uuid) (pid:${partner.id}) took $duration ms to resolve params"
                            }
                            // The configuration is taken from the same partner as the log lines,
                            // so every result, success or failure, is tagged with that partner's
                            // id and name.
                            ServerBidResult(
                                ServerBidConfiguration(
                                    wrapper.partner.id,
                                    wrapper.partner.name
                                ),
                                logAndConvertResult(
                                    partner,
                                    result
                                ).doOnError {
                                    // This warning is emitted in addition to the info-level
                                    // failure log in logAndConvertResult, so each failure is
                                    // logged twice.
                                    XMediatorLogger.warning(Category.Prebid) {
                                        "($uuid) (pid:${wrapper.partner.id}) Failed to get server bid params. Error: ${it.message}"
                                    }
                                },
                                duration,
                            )
                        }
                },
                {
                    // Adapter creation failures are reported as an invalid configuration
                    ServerBidResult(
                        ServerBidConfiguration(
                            wrapper.partner.id,
                            wrapper.partner.name
                        ),
                        AdapterLoadError.InvalidConfiguration.toInstanceError().error(),
                        Duration.ZERO,
                    )
                }
            )
    }

    private suspend fun loadBidderWrapper(partner: Partner): ServerBidWrapper? =
        cachingMediationNetworkWrapperProvider[partner.classname]
            .map { wrapper ->
                val startTime = timeProvider.nowInMilliseconds()
                // Initialization runs before the ServerBidderNetwork check, so a partner that is
                // later skipped still gets its network initialized.
                wrapper.initIfRequired(partner.toInitPartner(), application, activityWeakReference)
                // Measures only initIfRequired, for example 1000 ms to 1040 ms gives 40, stored in
                // milliseconds on the wrapper.
                val duration = Duration.fromMilliseconds(timeProvider.nowInMilliseconds() - startTime)
                ServerBidWrapper(
                    partner,
                    wrapper.initializableNetwork as? ServerBidderNetwork
                        ?: return@map null,
                    duration.inMilliseconds()
                )
            }
            .getOrDefault(null)
}
