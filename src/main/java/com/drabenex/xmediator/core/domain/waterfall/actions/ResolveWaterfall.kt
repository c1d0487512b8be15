/*
 * Resolves an ad waterfall for one placement. invoke records request stats, builds a request
 * through the factory, fetches the waterfall from the repository and resolves its instances with
 * WaterfallInstanceResolver. When the fast-first-impression toggle is on and fast instances exist,
 * those are tried first. If one loads, the result returns at once while a background coroutine
 * keeps resolving the basic list and later updates the same WaterfallLoaded. consumed() cancels
 * that coroutine under a shared lock and reports a FAST result built from the stopped resolver.
 * loadedWaterfall, loadJob and customProperties are shared, mutable state among invoke, the
 * background job and consumed().
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.stats.AdStatsKeys
import com.drabenex.xmediator.core.domain.stats.StatsRepository
import com.drabenex.xmediator.core.domain.stats.StatsWaterfallResult
import com.drabenex.xmediator.core.domain.tracking.LoadResultNotifier
import com.drabenex.xmediator.core.domain.waterfall.WaterfallRepository
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallRequestFactory
import com.drabenex.xmediator.core.domain.waterfall.entities.request.getImpressionTimeout
import com.drabenex.xmediator.core.domain.waterfall.entities.result.AdConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalLoadResult
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Waterfall
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallConsumedListener
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallType
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.domain.context.NotifiedEcpmService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements both the request use case and the consumed listener, so a fast-path WaterfallLoaded
 * can call back into this same instance when its ad is used.
 */
internal class ResolveWaterfall(
    private val placementId: String,
    private val waterfallRequestFactory: WaterfallRequestFactory,
    private val repository: WaterfallRepository,
    private val adapterLoader: AdapterLoader,
    private val dispatchers: CoroutineDispatchers,
    private val timeProvider: TimeProvider,
    private val statsRepository: StatsRepository,
    private val uuid: String,
    private val loadResultNotifier: LoadResultNotifier,
    private val shouldPopulateExtras: Boolean,
    private val adType: AdType,
    private val instanceResolver: WaterfallInstanceResolver = WaterfallInstanceResolver(
        timeProvider,
        adapterLoader,
        uuid
    ),
    private val notifierEcpmService: NotifiedEcpmService = NotifiedEcpmService(),
    private val toggles: XMediatorToggles = XMediatorToggles,
) : ResolveWaterfallInterface, WaterfallConsumedListener {

    /**
     * Only the fast path (loadWaterfall) assigns this. The basic-only path returns its
     * WaterfallLoaded without keeping it here.
     */
    private var loadedWaterfall: WaterfallLoaded? = null
    /**
     * Holds the background basic resolution started by observeLoadResult. It is read and cleared
     * under lock by both consumed() and the job itself.
     */
    private var loadJob: Job? = null
    /**
     * Serialises consumed() against the background job applying its result, so the two never
     * report for the same waterfall at once.
     */
    private val lock = Any()
    /**
     * Overwritten on every invoke and read later when requests and load results are built, so it
     * always reflects the latest call.
     */
    private var customProperties: CustomProperties = CustomProperties()
    /**
     * The SupervisorJob keeps a failure in one launched background resolution from cancelling the
     * scope for later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + this.dispatchers.IO)


    /**
     * Appends "-cached" only when notifyParams holds the Boolean true under "cached_waterfall", so
     * lifecycle "abc" becomes "abc-cached". A string "true" does not match.
     */
    private fun buildCacheLifecycleId(lifecycleId: String, waterfall: Waterfall) = buildString {
        append(lifecycleId)
        if (waterfall.notifyParams?.get("cached_waterfall") == true) append("-cached")
    }

    /**
     * Makes BASIC the main type when the basic resolution produced a loadable. Otherwise FAST
     * stays main and the basic attempt becomes the secondary.
     */
    private suspend fun createLoadResult(
        instancesResult: WaterfallInstancesResult,
        waterfall: Waterfall,
        instancesResultFast: WaterfallInstancesResult
    ) = if (instancesResult.loadable != null)
        createWinBasicLoadResult(waterfall, instancesResult, instancesResultFast)
    else createWinFastLoadResult(waterfall, instancesResultFast, instancesResult)

    /**
     * Stats are read from the repository again here, so they include anything recorded during
     * resolution, such as the winner reported by reportWinner.
     */
    private suspend fun buildLoadResult(
        waterfall: Waterfall,
        waterfallTypeMain: WaterfallType,
        instancesResultMain: WaterfallInstancesResult,
        waterfallTypeSecondary: WaterfallType,
        instancesResultSecondary: WaterfallInstancesResult?
    ) = InternalLoadResult(
        waterfallId = waterfall.id,
        internalInstancesResult = instancesResultMain.internalInstancesResult,
        secondaryInstances = instancesResultSecondary?.internalInstancesResult
            ?: listOf(),
        lifecycleId = buildCacheLifecycleId(waterfall.lifecycleId, waterfall),
        params = buildLoadParams(waterfall, instancesResultMain, waterfallTypeMain),
        stats = statsRepository.getAdStats(placementId, adType),
        customProperties = customProperties,
        notifyParams = waterfall.notifyParams,
        adConfiguration = AdConfiguration(
            waterfall.autoRefresh,
            instancesResultMain.instanceSuccessConfiguration.getImpressionTimeout()
        ),
        viewabilityConfiguration = instancesResultMain
            .instanceSuccessConfiguration
            ?.viewabilityConfiguration,
        type = waterfallTypeMain,
        secondaryType = waterfallTypeSecondary
    )

    private suspend fun buildBidRequest(bidResult: BidResult, stats: Map<String, Any?>) = waterfallRequestFactory
        .build(
            bidResult = bidResult,
            customProperties = customProperties,
            stats = stats,
        )

    private suspend fun createWinBasicLoadResult(
        waterfall: Waterfall,
        instancesResultBasic: WaterfallInstancesResult,
        instancesResultFailFast: WaterfallInstancesResult?
    ) = buildLoadResult(
        waterfall,
        WaterfallType.BASIC, instancesResultBasic,
        WaterfallType.FAST, instancesResultFailFast
    )

    private suspend fun createWinFastLoadResult(
        waterfall: Waterfall,
        instancesResultFast: WaterfallInstancesResult,
        instancesResultFailBasic: WaterfallInstancesResult?
    ) = buildLoadResult(
        waterfall,
        WaterfallType.FAST, instancesResultFast,
        WaterfallType.BASIC, instancesResultFailBasic
    )

    /**
     * Destroys the fast ad only when the basic winner is a different object by equals. If both
     * results hold the same loadable, it is kept.
     */
    private fun destroyUnusedLoadable(basicLoadable: Loadable?, fastLoadable: Loadable) {
        if (fastLoadable != basicLoadable) fastLoadable.destroy()
    }

    private suspend fun buildLoadParams(
        waterfall: Waterfall,
        result: WaterfallInstancesResult,
        waterfallType: WaterfallType
    ): MutableMap<String, Any?> {

        val params = mutableMapOf<String, Any?>(
            "waterfall_type" to waterfallType.name
        )

        if (shouldPopulateExtras) {

            // Long.MAX_VALUE, meaning no confidence timeout, is tracked as -1. A timeout of 3000
            // is sent as 3000.
            params["waterfall_confidence_timeout"] =
                if (waterfall.confidenceTimeout == Long.MAX_VALUE) -1L
                else waterfall.confidenceTimeout

            val adStats = statsRepository.getAdStats(placementId, adType)
            // Stats keys are renamed to their tracking names before being merged into the params.
            params.putAll(adStats.toTrackStats())

            if (result.isSuccess) {
                params["waterfall_attempt_position"] = result.getAttemptPosition()
            }

            // notifyParams are merged last, so any key they share with earlier entries, including
            // "waterfall_type", takes the notifyParams value.
            waterfall.notifyParams?.let { notifyParams ->
                params.putAll(notifyParams)
            }
        }
        return params
    }

    /**
     * If two stats keys map to the same tracking key, the later entry in iteration order wins.
     */
    private fun Map<String, Any?>.toTrackStats() =
        toMutableMap().mapKeys { entry -> AdStatsKeys.getTrackStatKey(entry.key) }

    private suspend fun handleWaterfallConfiguration(either: Either<WaterfallFailure, Waterfall>) =
        when (either) {
            is Either.Success -> resolveWaterfall(either.value)
            is Either.Error -> error(either.error)
        }

    private suspend fun loadWaterfall(
        waterfall: Waterfall,
        instancesResultFast: WaterfallInstancesResult,
        loadable: Loadable
    ): Either<WaterfallFailure, WaterfallLoaded> {
        // The first result has no secondary instances, because the basic list has not been
        // resolved yet.
        val result = createWinFastLoadResult(waterfall, instancesResultFast, null)
        val loaded = WaterfallLoaded(loadable, result, this@ResolveWaterfall)
        // Assigned before the background job starts, so the job's later update has a target even
        // if it finishes quickly.
        loadedWaterfall = loaded
        observeLoadResult(waterfall, instancesResultFast, loadable)
        return success(loaded)
    }

    private fun logWaterfallStart(
        waterfall: Waterfall,
        fastImpressionInstances: List<WaterfallAdapterConfiguration>?
    ) {
        // Messages are built inside lambdas, so the string joining only runs when the logger
        // evaluates them.
        XMediatorLogger.info(Category.Waterfall) {
            val instances = "(lid:${waterfall.lifecycleId}) ($uuid) Starting waterfall ${waterfall.id}" +
                    " with ${waterfall.instances.size} instances" +
                    "${waterfall.fastImpressionInstances?.let { " and ${it.size} fast instances" } ?: ""}"
            instances
        }
        XMediatorLogger.debug(Category.Waterfall) {
            "(lid:${waterfall.lifecycleId}) ($uuid) Waterfall instances [ ${waterfall.instances.joinToString(", ") { it.name }} ]"
        }
        fastImpressionInstances?.let { instances ->
            XMediatorLogger.debug(Category.Waterfall) {
                "(lid:${waterfall.lifecycleId}) ($uuid) Waterfall fast impression instances [ ${instances.joinToString(", ") { it.name }} ]"
            }
        }
    }

    private suspend fun loadWithFastImpressions(waterfall: Waterfall): Either<WaterfallFailure, WaterfallLoaded> {
        val fastImpressionInstances = waterfall.fastImpressionInstances
        // A disabled toggle, a null list and an empty list all skip straight to basic resolution
        // with no fast result.
        return if (!toggles.isFastFirstImpressionEnabled || fastImpressionInstances.isNullOrEmpty()) {
            loadWithFailFast(waterfall, null)
        } else {
            val res = resolveFastInstances(waterfall, fastImpressionInstances)
            // A fast winner returns immediately. With no fast fill, the fast attempt is only kept
            // as the secondary result of the basic run.
            res.loadable
                ?.let { loadable -> loadWaterfall(waterfall, res, loadable) }
                ?: loadWithFailFast(waterfall, res)
        }
    }

    /**
     * Only basic resolutions report a winner to stats. Fast resolutions through
     * resolveFastInstances do not.
     */
    private suspend fun resolveInstances(
        waterfall: Waterfall,
        previousResults: WaterfallInstancesResult?
    ) = instanceResolver
        .resolve(waterfall, waterfall.instances, previousResults)
        .also { res -> reportWinner(res) }

    private suspend fun resolveFastInstances(
        waterfall: Waterfall,
        fastImpressionInstances: List<WaterfallAdapterConfiguration>
    ) = instanceResolver.resolve(waterfall, fastImpressionInstances)

    private suspend fun resolveStatsPreviousRequest(): Map<String, Any?> {
        // The count is raised before the stats are read, so the snapshot sent with the request
        // already counts this request.
        statsRepository.incrementRequestCount(placementId)
        return statsRepository.getAdStats(placementId, adType)
    }

    private suspend fun resolveWaterfall(waterfall: Waterfall): Either<WaterfallFailure, WaterfallLoaded> =
        withContext(dispatchers.computation) {
            logWaterfallStart(waterfall, waterfall.fastImpressionInstances)
            loadWithFastImpressions(waterfall)
        }

    private suspend fun loadWithFailFast(
        waterfall: Waterfall,
        instancesResultFailFast: WaterfallInstancesResult?
    ): Either<WaterfallFailure, WaterfallLoaded> =
        resolveInstances(waterfall, null).let { instancesResult ->

            val result = createWinBasicLoadResult(waterfall, instancesResult, instancesResultFailFast)

            // Reported for both fill and no-fill, before the Either is returned.
            loadResultNotifier.onLoadResult(result)

            instancesResult.loadable?.let { loadable ->
                success(WaterfallLoaded(loadable, result))
            } ?: error(WaterfallFailure.NoFill(result))
        }

    private fun reportWinner(instancesResultBasic: WaterfallInstancesResult) {
        // Records network, eCPM and latency only when the resolution succeeded and a success
        // instance is present.
        if (instancesResultBasic.isSuccess) {
            val instanceSuccess = instancesResultBasic.getInstanceSuccess()
            instanceSuccess?.let { success ->
                statsRepository.addWaterfallResult(
                    StatsWaterfallResult(
                        placementId = placementId,
                        adType = adType.value,
                        network = success.information.name,
                        ecpm = success.information.ecpm,
                        latency = success.latency.inWholeMilliseconds
                    )
                )
            }
        }
    }

    // Stops the background basic resolution once the fast result was used
    override fun consumed() {
        // Acts only while the background job is still running. Once the job has applied its own
        // result, consuming changes nothing.
        synchronized(lock) {
            loadJob?.let { job ->
                if (job.isActive) {
                    loadJob?.cancel()
                    loadJob = null

                    // Stopping the resolver gives the partial basic results gathered so far, which
                    // become the secondary instances of the FAST result.
                    val instancesResult = instanceResolver.stop()
                    loadedWaterfall?.let { loaded ->
                        val result = loaded.loadResult.copy(
                            secondaryInstances = instancesResult.internalInstancesResult,
                            type = WaterfallType.FAST,
                            secondaryType = WaterfallType.BASIC,
                        ).also {
                            // Updates the WaterfallLoaded in place, keeping the fast loadable that
                            // is being consumed.
                            loaded.update(loaded.loadable, it)
                        }
                        loadResultNotifier.onLoadResult(result)
                    }
                }
            }
        }
    }

    override suspend fun invoke(
        bidResults: BidResult,
        customProperties: CustomProperties
    ): Either<WaterfallFailure, WaterfallLoaded> {
        // Stored first because the request factory and every load result built later read this
        // field.
        this.customProperties = customProperties

        // Stats must be read before the request is built, since they are sent inside it.
        val previousStats = resolveStatsPreviousRequest()
        val configuration = fetchWaterfallConfigurations(bidResults, previousStats)
        return handleWaterfallConfiguration(configuration)
    }

    private suspend fun fetchWaterfallConfigurations(
        bidResult: BidResult,
        stats: Map<String, Any?>
    ) = withContext(dispatchers.IO) {
        val request = buildBidRequest(bidResult, stats)

        // Only the repository call is timed, and the latency is recorded for both failed and
        // successful fetches.
        val requestStart = timeProvider.nowInMilliseconds()
        val either = repository.find(request)
        val requestEnd = timeProvider.nowInMilliseconds()

        statsRepository.addRequestRoundTripLatency(requestEnd - requestStart)
        when (either) {
            is Either.Error -> error(WaterfallFailure.RequestError(either.error))
            is Either.Success -> success(either.value)
        }
    }

    // Keeps resolving the basic waterfall in background after a fast instance loaded
    private fun observeLoadResult(
        waterfall: Waterfall,
        instancesResultFast: WaterfallInstancesResult,
        loadable: Loadable
    ) {
        // The job keeps resolving after invoke returns. loadJob lets consumed() cancel it.
        loadJob = scope.launch {
            val instancesResult = resolveInstances(waterfall, instancesResultFast)
            val result = createLoadResult(instancesResult, waterfall, instancesResultFast)

            // When the basic list fills nothing, the fast loadable stays in use.
            val resultLoadable = instancesResult.loadable ?: loadable
            // When consumed() cancels the job first, this result is dropped. consumed() has
            // already rebuilt and reported a FAST result from the stopped resolver, so reporting
            // here would send a second, conflicting result.
            // The lock is held until the result is applied, so a consume() that comes meanwhile
            // waits and then takes the basic loadable instead of the destroyed fast one.
            synchronized(lock) {
                // Drops the result if consumed() cancelled the job while resolution ran.
                if (!isActive) return@launch
                // Clears the field only if it still points to this job, so a job started by a
                // later invoke is left alone.
                if (loadJob === coroutineContext[Job]) loadJob = null

                if (instancesResult.isSuccess) {
                    // Relies on isSuccess implying a success instance. Otherwise the !! throws
                    // inside this coroutine.
                    val instanceSuccess = instancesResult.getInstanceSuccess()!!
                    // The basic winner's eCPM is passed to the notified-eCPM service before the
                    // fast ad is swapped out.
                    notifierEcpmService.notifiedUpdate(placementId, instanceSuccess.information.ecpm)
                    destroyUnusedLoadable(instancesResult.loadable, loadable)
                }

                loadedWaterfall?.update(resultLoadable, result)
                loadResultNotifier.onLoadResult(result)
            }
        }
    }
}
