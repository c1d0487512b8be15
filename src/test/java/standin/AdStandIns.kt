package standin

import com.syvaza.arc8.android.app.AppLaunch
import android.app.Activity
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.utils.HostSupplier
import com.drabenex.xmediator.mediation.applovin.AppLovinRewardedAdapter
import com.weldedor.android.xmediator.core.api.RewardedAds
import com.weldedor.android.xmediator.core.api.XMediatorAds
import org.robolectric.Robolectric

/**
 * One ad server stand-in for the whole test run: the SDK is a process-wide singleton that reads
 * its host once, so every test talks to the same server and sets up its own placements on it.
 */
object AdStandIns {
    const val APP_KEY = "arc8-rewarded-android"

    /** A partner the server configures whose network class the app does not include. */
    val MISSING_NETWORK = AdServerStandIn.Network(
        id = "inmobi",
        name = "InMobi",
        classname = "com.drabenex.xmediator.mediation.inmobi.XMediatorInMobiMediationNetwork",
        params = mapOf("account_id" to "stand-in"),
    )

    val server: AdServerStandIn by lazy {
        AdServerStandIn.withDefaults().addPartner(MISSING_NETWORK).also { server ->
            val url = server.start()
            HostSupplier.host = url
            AdNetworkStandIn.host = url
        }
    }

    /**
     * The SDK keeps its rewarded placements (each loading itself again) and AppLovin's adapter its zones in use
     * for the whole process, while Robolectric drops the main-looper tasks a test leaves: a load that an earlier
     * test ended in the middle of keeps its placement loading and its zone taken. This drops both, so the
     * app's placement loads anew at its start.
     */
    fun dropPlacements() {
        (field(field(XMediatorAds.rewarded, "rewardedAds")!!, "fullscreens") as MutableMap<*, *>).clear()
        val zones = field(null, "preloadedAds", AppLovinRewardedAdapter::class.java)!!
        synchronized(zones) { (field(zones, "adsByZone") as MutableMap<*, *>).clear() }
    }

    /**
     * Each app activity's RewardedAdPresenter adds a rewarded listener that the SDK keeps for the process; once
     * the activity is closed, this drops it, so that a later test's ad does not call back a screen that is gone.
     */
    fun dropListeners() = (field(field(XMediatorAds.rewarded, "eventNotifier")!!, "listeners") as MutableSet<*>).clear()

    private fun field(owner: Any?, name: String, type: Class<*> = owner!!.javaClass) =
        type.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    /** Runs the main looper until the condition holds; the SDK's network work runs on other threads. */
    fun waitUntil(condition: () -> Boolean) = AppLaunch.waitFor(20, done = condition)

    /** Starts the SDK on a new activity and records what the rewarded listener hears. */
    class RewardedRun : RewardedAds.Listener {
        val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var loaded: LoadResult? = null
        var impression: ImpressionData? = null
        var rewarded = false
        var dismissed = false

        init {
            var initResult: InitResult? = null
            XMediatorAds.startWith(activity, APP_KEY, InitSettings()) { initResult = it }
            waitUntil { initResult != null }
            XMediatorAds.rewarded.addListener(this)
        }

        override fun onLoaded(placementId: String, loadResult: LoadResult) {
            loaded = loadResult
        }

        override fun onImpression(placementId: String, impressionData: ImpressionData) {
            impression = impressionData
        }

        override fun onEarnedReward(placementId: String) {
            rewarded = true
        }

        override fun onDismissed(placementId: String) {
            dismissed = true
        }
    }
}
