/*
 * Runs a one-time SDK start-up on the main thread and pushes GDPR, CCPA and COPPA settings to the
 * partner controller. The four setters store their value and apply it at once only when both
 * appContext and privacyController are set. Otherwise they just log, and initialize later applies
 * the stored values through the same consent tasks. initialize moves status from IDLE to
 * INITIALIZING and then INITIALIZED, and falls back to IDLE when bootstrap reports an error. A
 * partner-consents observer, registered at most once, reruns the GDPR and CCPA tasks whenever
 * consents change.
 */
package init

import android.app.Activity
import android.content.Context
import com.chartboost.heliumsdk.HeliumSdk
import com.chartboost.heliumsdk.Ilrd
import com.chartboost.heliumsdk.PartnerConsents
import com.chartboost.heliumsdk.controllers.PartnerController
import com.chartboost.heliumsdk.controllers.PrivacyController
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException
import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.utils.LogController
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import metrics.GdprStatus
import metrics.LinkOpener
import metrics.SdkBootstrap
import core.ConfigLoader
import core.PartnerRegistry
import core.SdkComponents
import tracking.AnalyticsTracker
import tracking.StateHolder

internal class SdkInitializer(
    val partnerController: PartnerController = PartnerController(),
) {
    var appContext: Context? = null
    var components: SdkComponents? = null
    var sdkKey: String? = null
    var keyAlias: String? = null
    var keyValue: String? = null
    var environment: String? = null
    var privacyController: PrivacyController? = null
    var debugEnabled: Boolean = false
    var loggingEnabled: Boolean = false
    var userId: String? = null

    private var gdprOverride: Boolean? = null
    private var gdprStatus: GdprStatus? = null
    private var subjectToCoppa: Boolean? = null
    private var ccpaConsent: Boolean? = null
    /**
     * Gates initialize: INITIALIZED only refreshes the activity, and INITIALIZING makes other
     * calls fail.
     */
    private var status: HeliumSdk.a_2 = HeliumSdk.a_2.IDLE
    /**
     * Held weakly so a passed Activity is not kept alive; only an Activity context replaces it.
     */
    var activityRef: WeakReference<Any?> = WeakReference(null)
    val stateHolder = StateHolder()
    val revenueData = Ilrd()
    val registry = BaseViewModel()
    val partnerConsents = PartnerConsents()
    /**
     * Stops a second observer from being added when initialize runs again after a failed bootstrap
     * has reset status to IDLE.
     */
    private var consentsObserverAdded = false

    fun setGdprConsent(isGranted: Boolean) {
        // A stored status takes priority over the controller's own value in runGdprConsentTask.
        gdprStatus = if (isGranted) GdprStatus.GDPR_CONSENT_GRANTED
        else GdprStatus.GDPR_CONSENT_DENIED
        runWhenInitialized(::runGdprConsentTask)
    }

    fun setGdprOverride(override: Boolean) {
        // Takes priority over the applicability value read from the privacy controller.
        gdprOverride = override
        runWhenInitialized(::runGdprConsentTask)
    }

    fun setSubjectToCoppa(subjectToCoppa: Boolean) {
        this.subjectToCoppa = subjectToCoppa
        runWhenInitialized(::runSubjectToCoppaTask)
    }

    fun setCcpaConsent(hasConsent: Boolean) {
        ccpaConsent = hasConsent
        runWhenInitialized(::runCcpaConsentTask)
    }

    suspend fun initialize(
        context: Context,
        sdkKey: String,
        keyAlias: String,
        defaults: StreamOpenerDefaults,
    ): Result<Unit> =
        withContext(Dispatchers.Main) {
            // A repeat call ignores its sdkKey and keyAlias and only swaps the activity reference
            // when the new context is an Activity.
            if (status == HeliumSdk.a_2.INITIALIZED) {
                activityRef =
                    run {
                        val c = context
                        if (c is Activity) WeakReference(c) else activityRef
                    }
                LogController.d("Chartboost Mediation already initialized. Potentially updating the activity")
                return@withContext Result.success(Unit)
            } else if (status == HeliumSdk.a_2.INITIALIZING) {
                return@withContext Result.failure(
                    ChartboostMediationAdException(
                        ChartboostMediationError.CM_INITIALIZATION_FAILURE_INITIALIZATION_IN_PROGRESS,
                    ),
                )
            } else {
                // Set before any other work so a call arriving mid-start-up takes the in-progress
                // branch.
                status = HeliumSdk.a_2.INITIALIZING
                LogController.d("Chartboost Mediation initialize called with SDK Key: $sdkKey")
                this@SdkInitializer.sdkKey = sdkKey
                this@SdkInitializer.keyAlias = keyAlias
                this@SdkInitializer.activityRef =
                    run {
                        val c = context
                        if (c is Activity) WeakReference(c) else activityRef
                    }
                this@SdkInitializer.appContext = context.applicationContext
                // An existing controller is reused, including one left by a failed earlier attempt
                // or assigned from outside.
                val pc =
                    privacyController ?: PrivacyController(
                        context,
                        partnerConsents,
                    ).also {
                        this@SdkInitializer.privacyController = it
                    }

                val comps =
                    SdkComponents(
                        PartnerRegistry(partnerController),
                        partnerController,
                        pc,
                        LinkOpener(),
                        revenueData,
                    )
                this@SdkInitializer.components = comps
                if (!consentsObserverAdded) {
                    consentsObserverAdded = true
                    // The application context is captured instead of the passed one, so the
                    // observer does not hold an Activity.
                    val appCtx = context.applicationContext
                    partnerConsents.addPartnerConsentsObserver(
                        object : PartnerConsents.a_2 {
                            // Reruns the GDPR and CCPA tasks on consent changes; COPPA is not
                            // rerun here.
                            override fun a() {
                                runGdprConsentTask(appCtx, pc)
                                runCcpaConsentTask(appCtx, pc)
                            }
                        },
                    )
                }

                val configLoader = ConfigLoader(context.applicationContext)
                configLoader.load()

                val bootstrap = SdkBootstrap(context, null)
                val bootstrapError = bootstrap.bootstrap(partnerController)
                if (bootstrapError != null) {
                    // Resetting to IDLE allows a retry. appContext and privacyController stay set,
                    // so setters called after a failure apply at once.
                    status = HeliumSdk.a_2.IDLE
                    return@withContext Result.failure(ChartboostMediationAdException(bootstrapError))
                }

                AnalyticsTracker.trackInitialized(context)

                // The consent tasks run only after a successful bootstrap, which applies values
                // the setters stored before initialization.
                pc.m()
                runGdprConsentTask(context, pc)
                runCcpaConsentTask(context, pc)
                runSubjectToCoppaTask(context, pc)
                // Marked initialized only after every consent task has run.
                status = HeliumSdk.a_2.INITIALIZED

                return@withContext Result.success(Unit)
            }
        }

    fun prepareConsents(context: Context): PartnerConsents {
        (privacyController ?: PrivacyController(context, partnerConsents)).m()
        return partnerConsents
    }

    /**
     * Needs both values to be set; otherwise nothing runs now, and the stored field is applied
     * later by initialize.
     */
    private fun runWhenInitialized(callback: (Context, PrivacyController) -> Unit) {
        val context = appContext
        val pc = privacyController
        if (context != null && pc != null) {
            callback(context, pc)
        } else {
            LogController.d("Delaying $callback until SDK initialized.")
        }
    }

    private fun runSubjectToCoppaTask(
        context: Context,
        privacyController: PrivacyController,
    ) {
        // The setter's value wins over d(). If both are null, nothing is sent to the controllers.
        val subject = subjectToCoppa ?: privacyController.d()
        subject?.let {
            privacyController.j(it)
            partnerController.B(context, it)
        }
    }

    private fun runCcpaConsentTask(
        context: Context,
        privacyController: PrivacyController,
    ) {
        // hasConsent is null when both sources are null. Because only true selects GRANTED, null
        // is sent to partners with the DENIED string.
        val hasConsent = ccpaConsent ?: privacyController.c()
        privacyController.i(hasConsent)
        partnerController.w(
            context,
            hasConsent,
            if (hasConsent == true) {
                PrivacyController.d_2.GRANTED.consentString
            } else {
                PrivacyController.d_2.DENIED.consentString
            },
            partnerConsents,
        )
    }

    private fun runGdprConsentTask(
        context: Context,
        privacyController: PrivacyController,
    ) {
        val gdpr = privacyController.e()
        // The override wins. Otherwise e() must equal the TRUE or FALSE value, and any other value
        // returns before touching partners. Example: with no override and e() equal to the FALSE
        // value, applicable is false.
        val applicable =
            when {
                gdprOverride != null -> gdprOverride ?: false
                gdpr == PrivacyController.c.TRUE.value -> true
                gdpr == PrivacyController.c.FALSE.value -> false
                else -> return
            }
        val status =
            gdprStatus ?: when (privacyController.f()) {
                true -> GdprStatus.GDPR_CONSENT_GRANTED
                false -> GdprStatus.GDPR_CONSENT_DENIED
                else -> GdprStatus.GDPR_CONSENT_UNKNOWN
            }
        privacyController.k(
            (if (applicable) PrivacyController.c.TRUE else PrivacyController.c.FALSE).value,
        )
        // UNKNOWN leaves l() uncalled but is still passed to partnerController.x below.
        when (status) {
            GdprStatus.GDPR_CONSENT_GRANTED -> privacyController.l(true)
            GdprStatus.GDPR_CONSENT_DENIED -> privacyController.l(false)
            else -> Unit
        }
        partnerController.x(context, applicable, status, partnerConsents)
    }
}
