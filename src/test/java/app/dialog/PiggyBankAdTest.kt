package app.dialog

import app.items.RewardOffer
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AdStandIns
import standin.AdStandIns.waitUntil

/**
 * The piggy bank opened by an ad: its collect button asks the activity's offerController for a
 * rewarded ad (ad SDK and networks are the stand-ins) and, once the ad has paid out, hands the
 * tokens to the reward box and tells its caller.
 */
@RunWith(RobolectricTestRunner::class)
class PiggyBankAdTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server

    @Before
    fun setUp() {
        AdStandIns.server
    }

    @Test
    fun theCollectButtonPlaysARewardedAdAndClaimsThePiggyBank() {
        val activity = AppLaunch.start()
        var claimed = false
        val offer = RewardOffer(1, "piggy", null, arrayListOf(VirtualToken.createSyvazaToken(2_000_000)), "ad", null, null)
        activity.showDialog(PiggyBankDialog.create(offer, object : PiggyBankDialog.Callback {
            override fun onPurchaseClick() {}
            override fun onClaimed() {
                claimed = true
            }
        }))
        waitUntil { activity.offerController?.isEnabled() == true }
        waitUntil { activity.supportFragmentManager.findFragmentByTag(PiggyBankDialog::class.java.simpleName)?.view != null ||
            activity.supportFragmentManager.fragments.any { it is PiggyBankDialog && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.first { it is PiggyBankDialog } as PiggyBankDialog
        dialog.requireView().findViewById<android.view.View>(R.id.collectBtn).performClick()
        waitUntil { claimed }
        waitUntil { "earned_reward" in AdStandIns.server.notifiedEvents } // the SDK notifies its server in the background
    }
}
