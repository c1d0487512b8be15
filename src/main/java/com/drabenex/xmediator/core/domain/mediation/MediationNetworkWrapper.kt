/*
 * Wraps one network instance so the rest of the SDK can start it and get ad adapters from it
 * without knowing its concrete class. Every call first runs the given params through
 * withSdkParams, which reads the current consent on each call and adds the SDK's keys, so a change
 * in consent reaches the next init or adapter. initIfRequired serializes on initMutex, asks the
 * network whether it is already started, and calls initialize only when it says no, timing that
 * call and recording it in the stats repository. The adapter factories work only when the network
 * implements MediationNetwork or ClientBidderNetwork, and otherwise return UnsupportedType.
 */
package com.drabenex.xmediator.core.domain.mediation

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.InitPartner
import com.drabenex.xmediator.core.domain.mediation.adapters.InitializableNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.adapters.ClientBidderNetwork
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.domain.stats.StatsRepository
import com.drabenex.xmediator.core.domain.tracking.XIfaProvider
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One network class as the SDK uses it: starts it once, and hands every call the partner's params
 * plus the user's consent (and, with xifa_in_adapter, the SDK's install id).
 */
class MediationNetworkWrapper(
    val initializableNetwork: InitializableNetwork,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val statsRepository: StatsRepository,
    private val consentRepository: CMPEnrichedConsentRepository,
    private val timeProvider: TimeProvider,
    private val xIfaProvider: XIfaProvider,
) {
    /**
     * Loads of the same network wait for one another's init, so the network starts only once.
     */
    private val initMutex = Mutex()

    /**
     * Callers may run this before every load: the lock makes a second caller wait until the first
     * init finishes, and by then isInitialized should answer true, so initialize is not called
     * twice.
     */
    suspend fun initIfRequired(
        partner: InitPartner,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, Unit> = initMutex.withLock {
        // The same merged map is used both to ask isInitialized and to initialize, so both see the
        // same consent and SDK keys.
        val params = withSdkParams(partner.params)
        // An error from isInitialized is passed on as the result and no init is attempted.
        when (val initialized = initializableNetwork.isInitialized(params, application)) {
            is Either.Error -> initialized.error.error()
            is Either.Success -> if (initialized.value) {
                success(Unit)
            } else {
                // Only reached when the network reports it is not started yet.
                initialize(partner.name, params, application, activityWeakReference)
            }
        }
    }

    /**
     * Returns the network's own result unchanged; the result only decides what is logged and
     * whether stats are recorded.
     */
    private suspend fun initialize(
        name: String,
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, Unit> {
        // Only the initialize call itself is timed, not the consent lookup or the isInitialized
        // check.
        val start = timeProvider.nowInMilliseconds()
        val result = initializableNetwork.initialize(params, application, activityWeakReference)
        // For example, a start of 1000 and an end of 1250 give an rtt of 250 ms.
        val rtt = timeProvider.nowInMilliseconds() - start
        when (result) {
            is Either.Success -> {
                XMediatorLogger.debug(Category.Mediation) { "$name initialized in $rtt ms" }
                // Only successful inits are recorded, under the partner's name with the measured
                // rtt; failures are only logged.
                statsRepository.addInitializedNetwork(name, rtt)
            }
            is Either.Error -> XMediatorLogger.info(Category.Mediation) { "$name failed to initialize: ${result.error}" }
        }
        return result
    }

    /**
     * The cast fails for a network that does not implement MediationNetwork, and UnsupportedType
     * is returned without calling the network.
     */
    suspend fun createRewardedAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, RewardedAdapter> =
        (initializableNetwork as? MediationNetwork)
            ?.createRewardedAdapter(withSdkParams(params), application, activityWeakReference)
            ?: AdapterLoadError.UnsupportedType.error()

    suspend fun createInterstitialAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, InterstitialAdapter> =
        (initializableNetwork as? MediationNetwork)
            ?.createInterstitialAdapter(withSdkParams(params), application, activityWeakReference)
            ?: AdapterLoadError.UnsupportedType.error()

    /**
     * Same as the other formats, with the public Banner.Size turned into the BannerSize the
     * network expects.
     */
    suspend fun createBannerAdapter(
        bannerSize: Banner.Size,
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, BannerAdapter> =
        (initializableNetwork as? MediationNetwork)
            ?.createBannerAdapter(BannerSize.from(bannerSize), withSdkParams(params), application, activityWeakReference)
            ?: AdapterLoadError.UnsupportedType.error()

    /**
     * The client bidder of this network for one bid slot; UnsupportedType when it does not bid.
     */
    suspend fun createBidderAdapter(
        create: suspend ClientBidderNetwork.() -> Either<AdapterLoadError, BidderAdapter>,
    ): Either<AdapterLoadError, BidderAdapter> =
        (initializableNetwork as? ClientBidderNetwork)?.create()
            ?: AdapterLoadError.UnsupportedType.error()

    /**
     * Builds a fresh map on each call. For example, with user consent true, doNotSell null and the
     * consent resolver toggle on, the map holds the has-user-consent key and the resolver key,
     * then the partner's params are laid over it.
     */
    private suspend fun withSdkParams(params: Map<String, Any?>): Map<String, Any?> {
        val consent = consentRepository.get()
        val sdkParams = mutableMapOf<String, Any?>()
        // A consent field that is null adds no key at all, so the adapter finds the key absent
        // rather than mapped to null.
        consent.consentInformation.hasUserConsent?.let { sdkParams[HAS_USER_CONSENT] = it }
        consent.consentInformation.doNotSell?.let { sdkParams[DO_NOT_SELL] = it }
        consent.consentInformation.isChildDirected?.let { sdkParams[IS_CHILD_DIRECTED] = it }
        // The economic area's value is passed, not the object itself.
        consent.economicArea?.let { sdkParams[ECONOMIC_AREA] = it.value }
        // These two keys are added only while their toggles are on; the install id is fetched
        // again on every merge.
        if (XMediatorToggles.isConsentResolverEnabled) sdkParams[CONSENT_RESOLVER] = true
        if (XMediatorToggles.xifaInAdapterEnabled) sdkParams[XIFA] = xIfaProvider.provide()
        // The partner's own params win over the SDK's on a shared key.
        return sdkParams + params
    }

    /**
     * Adapters find the SDK's values in the params map under these keys.
     */
    private companion object {
        const val HAS_USER_CONSENT = "com_drabenex_xmediator_has_user_consent"
        const val DO_NOT_SELL = "com_drabenex_xmediator_do_not_sell"
        const val IS_CHILD_DIRECTED = "com_weldedor_xmediator_is_child_directed"
        const val ECONOMIC_AREA = "com_drabenex_xmediator_economic_area"
        const val CONSENT_RESOLVER = "adapter_consent_resolver"
        const val XIFA = "xifa"
    }
}

/**
 * One category instance is made and shared by every use of Category.Mediation.
 */
private val mediationCategory = Category("MEDIATION")

/**
 * Returns the same instance on every read, so all mediation logs share one category.
 */
internal val Category.Companion.Mediation: Category
    get() = mediationCategory
