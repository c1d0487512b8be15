/*
 * Collects ad statistics per placement by combining in-memory session counters in a
 * StatsSessionStore with an optional persistent StatsLocalStore. Writes to the session store run
 * on the caller's thread. Writes to the local store are launched on a scope built from a
 * SupervisorJob and the given context, so one failing job does not cancel the others. getAdStats
 * merges both sources into one string-keyed map. The local store may be absent until initialize
 * assigns one.
 */
package com.drabenex.xmediator.core.domain.stats

import android.content.Context
import com.drabenex.android.xmediator.device_properties.DeviceProperties
import com.drabenex.android.xmediator.device_properties.domain.CustomKey
import com.drabenex.android.xmediator.device_properties.domain.InfoLevel
import com.drabenex.android.xmediator.device_properties.domain.key
import com.drabenex.xmediator.core.domain.initialization.SessionManager
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.safeCall
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class StatsRepositoryDefault(
    coroutineContext: CoroutineContext = CoroutineDispatchers().IO,
    localStore: StatsLocalStore? = null,
    private val sessionManager: SessionManager
) : StatsRepository {

    /**
     * Mutable so initialize can replace the constructor value; every use goes through ?., so calls
     * made while it is null are skipped.
     */
    private var localStore: StatsLocalStore? = localStore
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    private val sessionStore: StatsSessionStore = StatsSessionStore(sessionManager)

    override fun initLocalStore() {
        // Launched rather than awaited, so this returns before start has run, and it only starts
        // whatever store is set at launch time.
        scope.launch {
            safeCall { localStore?.start() }
        }
    }

    override fun addRequestRoundTripLatency(latency: Long) {
        sessionStore.addRequestRoundTripLatency(latency)
    }

    override fun incrementRequestCount(placementId: String) {
        sessionStore.incrementRequestCount(placementId)
    }

    override suspend fun getAdStats(placementId: String, adType: AdType): Map<String, Any> {
        return withContext(scope.coroutineContext) {
            // Later puts overwrite earlier ones with the same key, so local-store entries can
            // replace the session eCPM entries, and the fixed keys written below replace both.
            mutableMapOf<String, Any>().apply {
                putAll(sessionStore.getSuccessEcpms(placementId).toEcpmStatsMap())
                safeCall { localStore?.getAdStats(placementId)?.let(::putAll) }
                // Always written, even when no latency exists and the value is -1.
                put(CustomKey.ROUND_TRIP_LATENCY.key(), requestNetworkLatency)
                // Each list key is added only when its lookup returns non-null, so missing data
                // leaves the key out instead of mapping it to an empty value.
                getSessionCpms(placementId)?.let { list ->
                    put("session_cpms", list)
                }
                getPreviousSessionCpms(placementId)?.let { list ->
                    put("previous_session_cpms", list)
                }
                getLastCpms(placementId)?.let { list ->
                    put("last_four_cpms", list)
                }
                safeCall {
                    localStore?.getElapsedTime(placementId)?.let { time ->
                        put("time_since_last_ad", time)
                    }
                }
                sessionStore.getRequestCount(placementId)?.let {
                    put("request_count", it.toInt())
                }
                put(CustomKey.SESSION_ID.key(), sessionStore.getSessionId())
            }
        }
    }

    override fun addInitializedNetwork(name: String, rtt: Long) {
        sessionStore.addInitializedNetwork(name, rtt)
        // Publishes the whole list of initialized networks each time one is added, not just the
        // new name.
        DeviceProperties.addCustomProperty(
            CustomKey.NETWORK_READY.key() to networks,
            InfoLevel.LOW
        )
    }

    override fun addWaterfallResult(statsWaterfallResult: StatsWaterfallResult) {
        // The session eCPM is recorded synchronously, so getAdStats sees it at once, while the
        // local-store write is launched and may land later.
        sessionStore.addSuccessEcpm(statsWaterfallResult.placementId, statsWaterfallResult.ecpm)
        scope.launch {
            safeCall { localStore?.addWaterfallResult(statsWaterfallResult) }
        }
    }

    // -1 when no latency has been recorded yet
    override val requestNetworkLatency: Long
        get() = sessionStore.getAverageRequestRoundTripLatency() ?: -1L
    /**
     * -1 when no init latency has been recorded.
     */
    override val initNetworkLatency: Long
        get() = sessionStore.getAverageInitRoundTripLatency() ?: -1L
    override val networks: List<String> get() = sessionStore.getInitializedNetworks()
    override val networksDetailed: Map<String, Long> get() = sessionStore.getInitializedNetworksDetailed()

    /**
     * Yields null when no local store is set or when safeCall returns its null default.
     */
    private suspend fun getSessionCpms(placementId: String): List<Map<String, Any>>? {
        return withContext(scope.coroutineContext) {
            safeCall(null) { localStore?.getSessionCpm(placementId) }
        }
    }

    private suspend fun getPreviousSessionCpms(placementId: String): List<Map<String, Any>>? {
        return withContext(scope.coroutineContext) {
            safeCall(null) { localStore?.getPreviousSessionCpm(placementId) }
        }
    }

    private suspend fun getLastCpms(placementId: String): List<Map<String, Any>>? {
        return withContext(scope.coroutineContext) {
            // Asks for at most 4 entries, matching the "last_four_cpms" key used in getAdStats.
            safeCall(null) { localStore?.getLastCpms(placementId, 4) }
        }
    }

    /**
     * Replaces any store passed to the constructor; initLocalStore must run after this for the new
     * store to be started.
     */
    internal fun initialize(context: Context) {
        localStore = StatsLocalStore.createInstance(context, sessionManager)
    }
}
