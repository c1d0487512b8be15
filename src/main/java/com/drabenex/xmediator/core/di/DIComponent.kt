/*
 * Holds the SDK's shared services and builds the per-placement objects that use them. initialize
 * stores the application, app key, client version and HTTP client. Most shared services are Kotlin
 * lazy values built on first read from those fields and from each other, so one read can build a
 * whole chain; for example, retrofit builds xIfaProvider, userPropertiesService and
 * deviceProvider. The create functions return new objects on each call, wired to the same shared
 * instances. Anything that reaches application, appKey or okHttpClient throws until initialize has
 * run.
 */
package com.drabenex.xmediator.core.di

import android.app.Activity
import android.app.Application
import com.drabenex.android.xmediator.device_properties.DeviceProperties
import com.drabenex.xmediator.consent.ConsentResolverInternal
import com.drabenex.xmediator.consent.domain.ConsentResolver
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.api.Interstitial
import com.drabenex.xmediator.core.api.Rewarded
import com.drabenex.xmediator.core.domain.banner.AppVisibilityState
import com.drabenex.xmediator.core.domain.banner.BannerLifecycleHandler
import com.drabenex.xmediator.core.domain.banner.BannerViewInflater
import com.drabenex.xmediator.core.domain.banner.Timer
import com.drabenex.xmediator.core.domain.buffer.AdBufferService
import com.drabenex.xmediator.core.domain.buffer.AdBufferServiceDefault
import com.drabenex.xmediator.core.domain.cmp.CMPAutomationService
import com.drabenex.xmediator.core.domain.cmp.CMPProviderFactory
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.consent.ConsentInformationRepository
import com.drabenex.xmediator.core.domain.consent.InMemoryConsentInformationRepository
import com.drabenex.xmediator.core.domain.consent.LocalCMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.fullscreen.Fullscreen
import com.drabenex.xmediator.core.domain.fullscreen.ResolveShowableAd
import com.drabenex.xmediator.core.domain.initialization.Initialize
import com.drabenex.xmediator.core.domain.initialization.InitializationRequestFactory
import com.drabenex.xmediator.core.domain.initialization.Initializer
import com.drabenex.xmediator.core.domain.logger.DefaultLocalLogsService
import com.drabenex.xmediator.core.domain.logger.LocalLogsService
import com.drabenex.xmediator.core.domain.mediation.CachingMediationNetworkWrapperProvider
import com.drabenex.xmediator.core.domain.mediation.InitializableNetworkProvider
import com.drabenex.xmediator.core.domain.mediation.MediationNetworkWrapperFactory
import com.drabenex.xmediator.core.domain.prebid.BidderAdapterFactory
import com.drabenex.xmediator.core.domain.prebid.ServerBidderAdapterFactory
import com.drabenex.xmediator.core.domain.stats.StatsRepository
import com.drabenex.xmediator.core.domain.tracking.AdNotifierProvider
import com.drabenex.xmediator.core.domain.tracking.GlobalStatService
import com.drabenex.xmediator.core.domain.tracking.LoadResultNotifier
import com.drabenex.xmediator.core.domain.tracking.NotificationPayloadFactory
import com.drabenex.xmediator.core.domain.tracking.NotifierService
import com.drabenex.xmediator.core.domain.tracking.XIfaProvider
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesService
import com.drabenex.xmediator.core.domain.waterfall.WaterfallRepository
import com.drabenex.xmediator.core.domain.waterfall.actions.AdapterLoader
import com.drabenex.xmediator.core.domain.waterfall.actions.BannerLoadableFactory
import com.drabenex.xmediator.core.domain.waterfall.actions.InterstitialLoadableFactory
import com.drabenex.xmediator.core.domain.waterfall.actions.LoadableFactory
import com.drabenex.xmediator.core.domain.waterfall.actions.ResolveWaterfall
import com.drabenex.xmediator.core.domain.waterfall.actions.ResolveWaterfallInterface
import com.drabenex.xmediator.core.domain.waterfall.actions.RewardedLoadableFactory
import com.drabenex.xmediator.core.domain.waterfall.actions.prebid.GetBids
import com.drabenex.xmediator.core.domain.waterfall.actions.prebid.GetBidsDefault
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AppStatusProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AppStatusProviderDefault
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallRequestFactory
import com.drabenex.xmediator.core.infrastructure.api.InitializationApi
import com.drabenex.xmediator.core.infrastructure.api.NotifierApi
import com.drabenex.xmediator.core.infrastructure.api.interceptors.HeaderInterceptor
import com.drabenex.xmediator.core.infrastructure.api.interceptors.InterceptorsSupplier
import com.drabenex.xmediator.core.infrastructure.api.interceptors.PacingInterceptor
import com.drabenex.xmediator.core.infrastructure.datastore.DataStoreRemoteConfigRepository
import com.drabenex.xmediator.core.infrastructure.dto.CircuitBreakerConfigurationDTO
import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.AnrHandler
import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.action.SaveAnr
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorMessageBuilder
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.action.SendErrors
import com.drabenex.xmediator.core.infrastructure.errortracking.nativecrash.infrastructure.AndroidNativeCrashesRepository
import com.drabenex.xmediator.core.infrastructure.providers.AdapterVersionsProvider
import com.drabenex.xmediator.core.infrastructure.providers.DataStoreXIfaProvider
import com.drabenex.xmediator.core.infrastructure.repositories.InMemoryPrebidPartnersRepository
import com.drabenex.xmediator.core.infrastructure.repositories.InitializationRepositoryDefault
import com.drabenex.xmediator.core.infrastructure.repositories.NotifierRepositoryDefault
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.infrastructure.repositories.SharedPreferencesLoggerRepository
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.HostSupplier
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.AdTypeLogger
import com.drabenex.xmediator.core.utils.logging.AppLifecycleLogger
import com.drabenex.xmediator.core.utils.short
import com.google.gson.Gson
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.ClearSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.GetTestableNetworks
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.SaveSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.infrastructure.DataStoreSelectedNetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation.InAppNetworkTestingContract
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation.InAppNetworkTestingViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation.NotInitializedInAppNetworkTestingViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.MainMenuContract
import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.MainMenuNotInitialized
import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.MainMenuViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.cmp.view.CMPVendorsViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.NetworksConsentService
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.action.GetConsent
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.action.GetNetworksConsent
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.view.PrivacySettingsViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.NetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.action.GetAppInfo
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.action.GetNetworksInfo
import com.weldedor.android.xmediator.core.debuggingsuite.report.infrastructure.InMemoryNetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.report.presentation.IntegrationReportContract
import com.weldedor.android.xmediator.core.debuggingsuite.report.presentation.IntegrationReportNotInitialized
import com.weldedor.android.xmediator.core.debuggingsuite.report.presentation.IntegrationReportViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.ImageDownloader
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.InMemoryImagesRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.OkHttpImageDownloader
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.CacheNetworkStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.HeliumAdaptersNetworkStatusProvider
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.MetaViaAdMobNetworkStatusProvider
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.ReflectionNetworkStatusMapperService
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK's service locator. initialize() (run once by Initializer, with the app's key) must come
 * before anything that needs the application or the ad server; the rest is built on first use.
 */
internal object DIComponent {
    /**
     * Reported as the SDK version inside every AppDetails built by appDetails.
     */
    private const val SDK_VERSION = "1.42.2"
    /**
     * Remote-config key that circuitBreakerConfiguration reads.
     */
    private const val CIRCUIT_BREAKER_CONFIG_KEY = "circuit_breaker"

    /**
     * Set to true by initialize and never reset here. The debugging-suite view-model factories
     * read it to choose their not-initialized variants.
     */
    private var initialized = false

    /**
     * lateinit with a private setter, so only initialize assigns it. Reading it earlier throws
     * UninitializedPropertyAccessException, and so does building any lazy value that uses it.
     */
    lateinit var application: Application
        private set
    private lateinit var appKey: String
    /**
     * Nullable and passed unchanged into AppDetails.
     */
    private var clientVersion: String? = null
    /**
     * Base client that retrofit extends with the header and pacing interceptors. It is read only
     * when retrofit is first built.
     */
    private lateinit var okHttpClient: OkHttpClient

    /**
     * Stores the arguments and marks the component ready. A later call replaces these fields, but
     * lazy values already built keep whatever they captured on first use, such as retrofit's
     * client and app key.
     */
    fun initialize(application: Application, appKey: String, clientVersion: String?, okHttpClient: OkHttpClient) {
        this.application = application
        this.appKey = appKey
        this.clientVersion = clientVersion
        this.okHttpClient = okHttpClient
        initialized = true
    }

    /**
     * Callers can check this before using members that need application.
     */
    fun isInitialized(): Boolean = initialized

    /**
     * Read from the application on every access, so it needs initialize first.
     */
    val packageName: String
        get() = application.packageName

    /**
     * Asks PackageManager for this app's own package on every read. A null versionName becomes an
     * empty string, so the value is never null.
     */
    val appVersion: String
        get() = application.packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()

    /**
     * A new AppDetails on every read, built from the stored key, client version, package name, app
     * version and SDK_VERSION. Factories below call it once per object they build.
     */
    val appDetails: AppDetails
        get() = AppDetails(appKey, appVersion, packageName, SDK_VERSION, clientVersion)

    /**
     * One Gson shared by the Retrofit converter and by anything else that reads it from here.
     */
    val gson: Gson by lazy { Gson() }
    /**
     * One dispatcher set handed to almost every collaborator built below.
     */
    val coroutineDispatchers: CoroutineDispatchers by lazy { CoroutineDispatchers() }
    /**
     * Shared scope. createBanner takes its coroutineContext for the autorefresh timer, and
     * SendErrors runs in it.
     */
    val coroutineScope: CoroutineScope by lazy { CoroutineScopeProvider.instance() }

    /**
     * Taken from StandardClockTimeProviderProvider.instance() on first read.
     */
    val standardClockTimeProvider: TimeProvider by lazy { StandardClockTimeProviderProvider.instance() }
    /**
     * The time provider that every factory in this object passes on, including the wrapper
     * factory, Initialize, notifier providers, bids and waterfall resolution.
     */
    val timeMeasurementTimeProvider: TimeProvider by lazy { UptimeClockTimeProviderProvider.instance() }

    /**
     * Built on first read with no arguments.
     */
    val initializer: Initializer by lazy { Initializer() }

    // Consent
    val consentResolver: ConsentResolver by lazy { ConsentResolverInternal(application) }
    /**
     * Holds consent in memory and uses the shared dispatchers. Initialize, the CMP automation
     * service and the debugging suite all receive this same instance.
     */
    val consentRepository: ConsentInformationRepository by lazy { InMemoryConsentInformationRepository(coroutineDispatchers) }
    /**
     * Combines the stored consent information with the CMP strings read by consentResolver. Its
     * first read also builds both of those. Request factories, bids and error reports take consent
     * from this instance.
     */
    val cmpEnrichedConsentRepository: LocalCMPEnrichedConsentRepository by lazy {
        LocalCMPEnrichedConsentRepository(consentRepository, consentResolver)
    }
    /**
     * Built on consentRepository with CMPProviderFactory as its provider source.
     */
    val cmpAutomationService: CMPAutomationService by lazy { CMPAutomationService(CMPProviderFactory, consentRepository) }

    // Device, session, user
    val xIfaProvider: XIfaProvider by lazy { DataStoreXIfaProvider(application.xMediatorPreferences()) }
    /**
     * A direct reference to the DeviceProperties object, assigned when this object is set up
     * rather than lazily.
     */
    val deviceInfoProvider: DeviceProperties = DeviceProperties
    /**
     * The device provider used by the header interceptor, request factories, notifications and
     * error reports.
     */
    val deviceProvider by lazy { DeviceProviderProvider.instance() }
    val appStatusProvider: AppStatusProvider by lazy { AppStatusProviderDefault() }
    /**
     * The session manager that Initialize and InitializationRequestFactory both receive.
     */
    val sessionManager by lazy { SessionManagerProvider.instance() }
    val userPropertiesServiceExternal by lazy { UserPropertiesServiceExternalProvider.instance() }
    /**
     * The user-properties service that the header interceptor, request factories, notifications,
     * error reports and Initialize share.
     */
    val userPropertiesService by lazy { UserPropertiesServiceDefaultProvider.instance() }
    /**
     * Test-device settings. localLogsService and Initialize both use it.
     */
    val testDeviceRepository by lazy { DataStoreTestDeviceSettingsRepositoryProvider.instance() }
    val localLogsService: LocalLogsService by lazy { DefaultLocalLogsService(testDeviceRepository) }
    /**
     * initialize(application) runs once, inside the lazy block, before any consumer gets the
     * repository. Its first read therefore needs application.
     */
    val statsRepository: StatsRepository by lazy {
        StatsRepositoryProvider.instance().also { it.initialize(application) }
    }
    /**
     * Global stats service passed to request building, error sending and Initialize.
     */
    val globalStatService: GlobalStatService by lazy { GlobalStatServiceProvider.instance() }
    /**
     * Stored in the SDK's preferences. circuitBreakerConfiguration reads from it, and Initialize
     * receives it.
     */
    val remoteConfigRepository by lazy { DataStoreRemoteConfigRepository(application.xMediatorPreferences()) }

    // Ad server
    val retrofit: Retrofit by lazy {
        // Built on first read. HostSupplier.host is the base URL. The injected client is extended
        // with a HeaderInterceptor, carrying the app key, xIfa, user properties and device data,
        // and with a PacingInterceptor. Responses are parsed by the shared gson. Host, client and
        // interceptors are fixed from that point on.
        Retrofit.Builder()
            .baseUrl(HostSupplier.host)
            .client(
                InterceptorsSupplier.addInterceptors(
                    okHttpClient,
                    listOf(
                        HeaderInterceptor(appKey, xIfaProvider, userPropertiesService, deviceProvider),
                        PacingInterceptor(),
                    )
                )
            )
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
    /**
     * Taken from WaterfallApiProvider.instance() on first read.
     */
    val waterfallApi by lazy { WaterfallApiProvider.instance() }
    /**
     * Waterfall cache that Initialize receives.
     */
    val waterfallCache by lazy { DataStoreWaterfallCacheProvider.instance() }

    /**
     * Read from the remote config of the last init; null (no breaker) when absent or turned off.
     */
    val circuitBreakerConfiguration: CircuitBreakerConfigurationDTO?
        get() = if (XMediatorToggles.isCircuitBreakerEnabled) {
            // The getter runs on every read, so the toggle and the stored config are checked each
            // time rather than cached.
            remoteConfigRepository.getConfig(CIRCUIT_BREAKER_CONFIG_KEY, CircuitBreakerConfigurationDTO::class.java)
        } else {
            // With the toggle off, callers see no configuration even if one is stored.
            null
        }

    /**
     * Chosen once, at first use. The circuit-breaker repository is preferred, and when its
     * provider returns null the default repository is used. Every ResolveWaterfall built here
     * shares the result.
     */
    private val waterfallRepository: WaterfallRepository by lazy {
        WaterfallRepositoryCircuitBreakerProvider.instance() ?: WaterfallRepositoryDefaultProvider.instance()
    }
    /**
     * Uses the shared retrofit, so notifications carry the same headers and pacing as other server
     * calls.
     */
    private val notifierRepository by lazy { NotifierRepositoryDefault(retrofit.create(NotifierApi::class.java)) }

    // Mediation
    val cachingMediationNetworkWrapperProvider: CachingMediationNetworkWrapperProvider by lazy {
        // One instance serves Initialize, createGetBids and every AdapterLoader. Network wrappers
        // are produced through it with the shared stats, consent, time and xIfa collaborators.
        CachingMediationNetworkWrapperProvider(
            InitializableNetworkProvider(),
            MediationNetworkWrapperFactory(
                coroutineDispatchers,
                statsRepository,
                cmpEnrichedConsentRepository,
                timeMeasurementTimeProvider,
                xIfaProvider,
            ),
        )
    }
    /**
     * The same buffer reaches Initialize and each fullscreen ad's ResolveShowableAd.
     */
    val adBufferService: AdBufferService by lazy { AdBufferServiceDefault(coroutineDispatchers, application) }

    // Error tracking
    val errorAttributionService by lazy { ErrorAttributionServiceProvider.instance() }
    /**
     * createInitialize shares this factory between native-crash reports and ANR saving.
     */
    val errorReportFactory by lazy { ErrorReportFactoryProvider.instance() }
    /**
     * createInitialize shares this storage between SendErrors and the ANR handler's SaveAnr.
     */
    val fileErrorReportsRepository by lazy { FileErrorReportsRepositoryProvider.instance() }

    // Debugging suite
    val debuggingSuiteDataSource: NetworkRepository by lazy { InMemoryNetworkRepository() }
    /**
     * Debugging-suite data shared by Initialize and the suite's view models.
     */
    val debuggingSuiteRepository: DebuggingSuiteRepository by lazy { DebuggingSuiteRepositoryProvider.instance() }
    /**
     * Selected-network store in the SDK preferences. The save and clear actions in the view models
     * write through it.
     */
    val selectedNetworkRepository by lazy { DataStoreSelectedNetworkRepository(application.xMediatorPreferences()) }
    /**
     * Status lookup runs through a caching mapper. That mapper wraps a reflection-based mapper,
     * fed with adapter versions from the application, and two extra status providers. All of it
     * sits over the in-memory network repository.
     */
    val networkStatusService by lazy {
        NetworkStatusService(
            debuggingSuiteDataSource,
            CacheNetworkStatusMapperService(
                ReflectionNetworkStatusMapperService(AdapterVersionsProvider(application), coroutineDispatchers),
                listOf(
                    HeliumAdaptersNetworkStatusProvider(coroutineDispatchers),
                    MetaViaAdMobNetworkStatusProvider(coroutineDispatchers),
                ),
                coroutineDispatchers,
            ),
            coroutineDispatchers,
        )
    }
    /**
     * One instance serves the main menu, in-app testing and the selectedNetwork lambda in request
     * building.
     */
    val getSelectedNetwork by lazy { GetSelectedNetworkProvider.instance() }
    /**
     * Uses a new OkHttpClient of its own, so the header and pacing interceptors added for the ad
     * server do not apply to image downloads.
     */
    val imageDownloader: ImageDownloader by lazy { OkHttpImageDownloader(OkHttpClient(), InMemoryImagesRepository) }
    /**
     * Private and handed only to Initialize.
     */
    private val gestureDetector by lazy { OneShakeDetectorProvider.instance() }

    /**
     * Returns a new Initialize on every call, wired to the shared services. It reads application,
     * appKey through appDetails, and retrofit, so initialize must have run before. The activity is
     * held only through a WeakReference.
     */
    fun createInitialize(activity: Activity, test: Boolean, verbose: Boolean): Initialize {
        // Built first so it can be passed into Initialize. It reports stored and native-crash
        // errors, stamped with app, device, consent and session data, in the shared scope.
        val sendErrors = SendErrors(
            scope = coroutineScope,
            errorReportsRepository = fileErrorReportsRepository,
            nativeCrashesRepository = AndroidNativeCrashesRepository(
                application,
                application.xMediatorPreferences(),
                errorReportFactory,
            ),
            errorMessageBuilder = ErrorMessageBuilderProvider.instance(),
            errorReportsApi = ErrorReportsApiProvider.instance(),
            appDetails = appDetails,
            userPropertiesService = userPropertiesService,
            sessionParamsRepository = SessionParamsRepositoryDefault,
            deviceProvider = deviceProvider,
            appStatusProvider = appStatusProvider,
            test = test,
            verbose = verbose,
            consentRepository = cmpEnrichedConsentRepository,
            globalStatsReporter = globalStatService,
        )
        // InitializationRepositoryDefault gets a new InitializationApi from the shared retrofit, a
        // preferences-backed logger and a new in-memory prebid partners store on each call.
        return Initialize(
            sessionManager = sessionManager,
            coroutineDispatchers = coroutineDispatchers,
            initializationRequestFactory = InitializationRequestFactory(
                test,
                verbose,
                appDetails,
                deviceProvider,
                appStatusProvider,
                cmpEnrichedConsentRepository,
                userPropertiesService,
                sessionManager,
                globalStatService,
            ),
            mediationNetworkWrapperProvider = cachingMediationNetworkWrapperProvider,
            initializationRepository = InitializationRepositoryDefault(
                retrofit.create(InitializationApi::class.java),
                SharedPreferencesLoggerRepository(application),
                InMemoryPrebidPartnersRepository(),
            ),
            application = application,
            activityWeakReference = WeakReference(activity),
            timeProvider = timeMeasurementTimeProvider,
            statsRepository = statsRepository,
            userPropertiesService = userPropertiesService,
            crashHandler = CrashHandlerProvider.instance(),
            anrHandler = AnrHandler(application, errorAttributionService, SaveAnr(errorReportFactory, fileErrorReportsRepository)),
            sendErrors = sendErrors,
            appLifecycleLogger = AppLifecycleLogger(),
            consentRepository = consentRepository,
            adBufferService = adBufferService,
            remoteConfigRepository = remoteConfigRepository,
            waterfallCache = waterfallCache,
            xIfaProvider = xIfaProvider,
            localLogsService = localLogsService,
            debuggingSuiteRepository = debuggingSuiteRepository,
            appDetails = appDetails,
            testDeviceSettingsRepository = testDeviceRepository,
            gestureDetector = gestureDetector,
            dataStore = application.xMediatorPreferences(),
            globalStatService = globalStatService,
        )
    }

    /**
     * Same as createInterstitial except for AdType.REWARDED. Both share the fullscreen
     * construction below.
     */
    fun createRewarded(activity: Activity, placementId: String, test: Boolean, verbose: Boolean): Rewarded =
        Rewarded(createFullscreen(activity, placementId, AdType.REWARDED, test, verbose))

    /**
     * Each call creates a new Fullscreen with its own uuid.
     */
    fun createInterstitial(activity: Activity, placementId: String, test: Boolean, verbose: Boolean): Interstitial =
        Interstitial(createFullscreen(activity, placementId, AdType.INTERSTITIAL, test, verbose))

    /**
     * Fullscreen ads resolve through ResolveShowableAd and the shared adBufferService. Unlike
     * banners, they get no ResolveWaterfall or GetBids here.
     */
    private fun createFullscreen(
        activity: Activity,
        placementId: String,
        adType: AdType,
        test: Boolean,
        verbose: Boolean,
    ): Fullscreen {
        // One id per ad object, made from a random UUID with short(). The notifier service, logger
        // and Fullscreen all carry it, so their events share the id.
        val uuid = UUID.randomUUID().short()
        return Fullscreen(
            placementId = placementId,
            uuid = uuid,
            resolveShowableAd = ResolveShowableAd(placementId, adType, WeakReference(activity), test, verbose, adBufferService),
            adNotifierProvider = AdNotifierProvider(createNotifierService(uuid), timeMeasurementTimeProvider),
            adTypeLogger = AdTypeLogger(adType.longName, uuid),
            coroutineDispatchers = coroutineDispatchers,
        )
    }

    /**
     * Builds a banner with its own uuid, notifier service, waterfall resolution and bidding, all
     * on the same id. The activity is held weakly, while BannerViewInflater receives it directly.
     */
    fun createBanner(activity: Activity, placementId: String, size: Banner.Size, test: Boolean, verbose: Boolean): Banner {
        val uuid = UUID.randomUUID().short()
        // One weak reference is shared by the waterfall's adapter loader and the bid fetcher.
        val activityReference = WeakReference(activity)
        // The one notifier serves both as the waterfall's LoadResultNotifier and inside the
        // AdNotifierProvider, so load and show events go through the same service.
        val notifierService = createNotifierService(uuid)
        // Autorefresh starts as Never. The timer runs in the shared scope's context and is labeled
        // with this banner's uuid.
        return Banner(
            placementId = placementId,
            uuid = uuid,
            embeddableInflater = BannerViewInflater(activity, size),
            resolveWaterfall = createResolveWaterfall(
                placementId, AdType.BANNER, uuid, application, activityReference, notifierService, test, verbose, size,
            ),
            autorefreshTimer = Timer(coroutineScope.coroutineContext, taskName = "Autorefresh", uuid = uuid),
            autoRefreshTime = com.drabenex.xmediator.core.domain.banner.AutorefreshTime.Never,
            bannerLifecycleHandler = BannerLifecycleHandler(AppVisibilityState()),
            coroutineDispatchers = coroutineDispatchers,
            getBidsDefault = createGetBids(placementId, AdType.BANNER, size, application, activityReference, uuid),
            retryLoadConfiguration = SessionParamsRepositoryDefault.retryLoadConfiguration,
            adNotifierProvider = AdNotifierProvider(notifierService, timeMeasurementTimeProvider),
            adTypeLogger = AdTypeLogger(AdType.BANNER.longName, uuid),
        )
    }

    /**
     * A new service on every call, sharing notifierRepository. trackingEnabled is read once here,
     * so a later change to the toggle affects only services created after it.
     */
    fun createNotifierService(uuid: String): NotifierService = NotifierService(
        payloadFactory = NotificationPayloadFactory(appDetails, SessionParamsRepositoryDefault, userPropertiesService, deviceProvider),
        notifierRepository = notifierRepository,
        shouldTrack = XMediatorToggles.trackingEnabled,
        uuid = uuid,
    )

    /**
     * The bidder adapter factory gets the banner size, or null for other types, and the server
     * bidder factory gets the ad type. Both share the cached wrapper provider and enriched
     * consent.
     */
    fun createGetBids(
        placementId: String,
        adType: AdType,
        bannerSize: Banner.Size?,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
        uuid: String,
    ): GetBidsDefault = GetBidsDefault.create(
        placementId = placementId,
        configuration = SessionParamsRepositoryDefault,
        bidderAdapterFactory = BidderAdapterFactory(bannerSize),
        serverBidderAdapterFactory = ServerBidderAdapterFactory(adType),
        cachingMediationNetworkWrapperProvider = cachingMediationNetworkWrapperProvider,
        cmpEnrichedConsentRepository = cmpEnrichedConsentRepository,
        timeProvider = timeMeasurementTimeProvider,
        application = application,
        activityWeakReference = activityWeakReference,
        uuid = uuid,
    )

    /**
     * bannerSize defaults to null, which non-banner callers rely on. Each call builds a new
     * request factory and adapter loader that share this uuid, and one ResolveWaterfall over the
     * shared waterfallRepository.
     */
    fun createResolveWaterfall(
        placementId: String,
        adType: AdType,
        uuid: String,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
        loadResultNotifier: LoadResultNotifier,
        test: Boolean,
        verbose: Boolean,
        bannerSize: Banner.Size? = null,
    ): ResolveWaterfallInterface {
        // Used as an expression with no else branch, so every AdType value needs a branch here. A
        // BANNER request with no size falls back to Banner.Size.Phone.
        val loadableFactory: LoadableFactory = when (adType) {
            AdType.BANNER -> BannerLoadableFactory(bannerSize ?: Banner.Size.Phone)
            AdType.INTERSTITIAL -> InterstitialLoadableFactory
            AdType.REWARDED -> RewardedLoadableFactory
        }
        // selectedNetwork is a lambda. The live-testing toggle and the stored selection are read
        // when the request factory calls it, not when this object is built. With the toggle off,
        // the lambda gives null.
        return ResolveWaterfall(
            placementId = placementId,
            waterfallRequestFactory = WaterfallRequestFactory(
                requestId = uuid,
                placementId = placementId,
                adType = adType,
                test = test,
                verbose = verbose,
                appDetails = appDetails,
                deviceProvider = deviceProvider,
                appStatusProvider = appStatusProvider,
                consentRepository = cmpEnrichedConsentRepository,
                userPropertiesService = userPropertiesService,
                sessionParamsRepository = SessionParamsRepositoryDefault,
                selectedNetwork = { if (XMediatorToggles.liveTestingEnabled) getSelectedNetwork.execute() else null },
            ),
            repository = waterfallRepository,
            adapterLoader = AdapterLoader(
                uuid = uuid,
                cachingMediationNetworkWrapperProvider = cachingMediationNetworkWrapperProvider,
                dispatchers = coroutineDispatchers,
                application = application,
                activityWeakReference = activityWeakReference,
                loadableFactory = loadableFactory,
                timeProvider = timeMeasurementTimeProvider,
            ),
            dispatchers = coroutineDispatchers,
            timeProvider = timeMeasurementTimeProvider,
            statsRepository = statsRepository,
            uuid = uuid,
            loadResultNotifier = loadResultNotifier,
            shouldPopulateExtras = XMediatorToggles.isPopulateExtrasEnabled,
            adType = adType,
        )
    }

    /**
     * Before initialize, this returns the inert MainMenuNotInitialized. That avoids building
     * getSelectedNetwork and the selected-network store, which need application.
     */
    fun createMainMenuViewModel(): MainMenuContract =
        if (!initialized) MainMenuNotInitialized() else MainMenuViewModel(getSelectedNetwork, ClearSelectedNetwork(selectedNetworkRepository))

    /**
     * Same initialized check. The real view model lists testable networks through the
     * debugging-suite repository and network status service, and it can read, save or clear the
     * selection.
     */
    fun createInAppNetworkTestingViewModel(): InAppNetworkTestingContract =
        if (!initialized) {
            NotInitializedInAppNetworkTestingViewModel()
        } else {
            InAppNetworkTestingViewModel(
                GetTestableNetworks(debuggingSuiteRepository, networkStatusService),
                getSelectedNetwork,
                SaveSelectedNetwork(selectedNetworkRepository),
                ClearSelectedNetwork(selectedNetworkRepository),
            )
        }

    /**
     * Before initialize, this returns IntegrationReportNotInitialized. Otherwise the report
     * combines app info, which includes xIfa and consent, with per-network info from the status
     * service.
     */
    fun createDebuggerSuitePresenter(): IntegrationReportContract =
        if (!initialized) {
            IntegrationReportNotInitialized()
        } else {
            IntegrationReportViewModel(
                GetAppInfo(application, debuggingSuiteRepository, xIfaProvider, consentRepository = consentRepository),
                GetNetworksInfo(debuggingSuiteRepository, networkStatusService),
            )
        }

    /**
     * Builds without reading initialized. It combines stored consent from the debugging suite and
     * consentRepository with the per-network consent view.
     */
    fun createPrivacySettingsViewModel(): PrivacySettingsViewModel = PrivacySettingsViewModel(
        GetConsent(debuggingSuiteRepository, consentRepository),
        createGetNetworksConsent(),
    )

    /**
     * Each view model gets its own GetNetworksConsent from the helper below.
     */
    fun createCMPVendorsViewModel(): CMPVendorsViewModel = CMPVendorsViewModel(createGetNetworksConsent())

    /**
     * Builds a new action over the shared debugging-suite repository and the in-memory network
     * data on each call.
     */
    private fun createGetNetworksConsent() =
        GetNetworksConsent(NetworksConsentService(debuggingSuiteRepository, debuggingSuiteDataSource))
}
