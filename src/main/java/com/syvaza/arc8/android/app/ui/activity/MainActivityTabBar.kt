package com.syvaza.arc8.android.app.ui.activity

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.cache.RemotePrefs
import app.image.AdHandler
import app.image.AvatarPickListener
import app.image.BackHandler
import app.image.RemoteConfigHelper
import app.image.RewardedAdPresenter
import app.repository.UserRepository
import app.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingActivity
import org.koin.java.KoinJavaComponent

/**
 * The launcher activity: it hosts the navigation graph (res/xml/main_nav_graph) in a NavHostFragment
 * and shows the dialogs and sheets the screens ask for. Its lifted-out pieces (ClearUnreadFlag,
 * TournamentNavigator, ...) take it as a parameter.
 */
class MainActivityTabBar : BaseDataBindingActivity() {

    private var backHandler: BackHandler? = null

    private var deepLinkHandler: AvatarPickListener? = null

    /** Rewarded ads: built by the ad SDK's presenter (app.image.RewardedAdPresenter); null while none is set. */
    var offerController: AdHandler? = null

    lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
        private set

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_tab_bar)
        offerController = RewardedAdPresenter.getInstance(offerController, this, KoinJavaComponent.get(UserRepository::class.java))
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { deepLinkHandler?.onImagePicked(it) }
        }
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.main_nav_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    override fun onResume() {
        super.onResume()
        ClearUnreadFlag(this).run()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val handler = backHandler
        if (handler != null) {
            handler.navigateBackIfNeeded()
        } else if (!navController.popBackStack()) {
            finish()
        }
    }

    fun setBackHandler(handler: BackHandler?) {
        backHandler = handler
    }

    fun navigateBackIfNeeded() {
        backHandler?.navigateBackIfNeeded()
    }

    fun goBack() = onBackPressedDispatcher.onBackPressed()

    /** The screen that opened the photo picker; it gets the picked image. */
    fun setDeepLinkHandler(handler: AvatarPickListener?) {
        deepLinkHandler = handler
    }

    /** The identity check (KYC) the top-up, buy-tokens and first-withdraw prompts ask for. */
    fun openSecondaryScreen() = AppUtils.openKycVerification(this, RemoteConfigHelper.getRemoteConfigIntOrDefault("user_max_withdrawal_limit_token_cents_without_kyc", 250000))

    fun verifyIdentityForTopUp() = openSecondaryScreen()

    fun verifyIdentityForBuyTokens() = openSecondaryScreen()

    /** The wallet tab, where a transfer still in progress is followed. */
    fun openRewardsTab() = navController.navigate(R.id.walletFragment)

    /** The wallet tab, at its inventory. */
    fun showInventoryTab() = openRewardsTab()

    fun showTab() = showInventoryTab()

    fun launchTournament(tournamentId: Int) = TournamentNavigator(tournamentId, this).run()

    fun onUserIdChanged(userId: Int) = navController.navigate(R.id.publicProfileFragment, Bundle().apply { putInt("userId", userId) })

    /** A user the server geo-blocks (stored at sign-in as "am_geo_blocked") sees the block screen. */
    fun checkGeoBlocked(): Boolean {
        val blocked = RemotePrefs.getBoolean(this, "am_geo_blocked", false)
        if (blocked) navController.navigate(R.id.russiaBlockFragment)
        return blocked
    }

    // --- dialogs and sheets ---

    fun showDialogFragment(dialog: DialogFragment) {
        if (!supportFragmentManager.isStateSaved) dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun showSheet(sheet: BottomSheetDialogFragment) = showDialogFragment(sheet)

    fun showDialog(dialog: DialogFragment) = showDialogFragment(dialog)

    fun showBottomSheet(sheet: BottomSheetDialogFragment) = showDialogFragment(sheet)

    fun showReportDialog(dialog: DialogFragment) = showDialogFragment(dialog)
}
