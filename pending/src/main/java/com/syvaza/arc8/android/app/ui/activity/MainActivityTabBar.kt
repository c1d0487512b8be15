package com.syvaza.arc8.android.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.MainScreenBinding
import app.dialog.AnimatedDialogFragment
import app.image.AdHandler
import app.image.AppConfig2
import app.image.BackHandler
import app.image.DialogQueue
import app.image.RemoteMapper
import app.navigation.HomeTabFragment
import app.navigation.MonsterFragment
import app.viewmodel.MainViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingActivity
import com.syvaza.arc8.android.app.model.common.AppRelease
import com.syvaza.arc8.android.app.model.currency.Assets
import com.syvaza.arc8.android.app.model.currency.BattleReward
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.ui.fragment.HomeFragment
import com.syvaza.arc8.android.app.ui.fragment.NewVersionFragment
import com.syvaza.arc8.android.app.ui.view.common.TabBar
import com.syvaza.arc8.android.app.ui.view.common.TutorialView
import com.syvaza.arc8.android.app.ui.view.play_screen.AnimatedObjectsOnScreenView
import com.syvaza.arc8.android.app.ui.view.play_screen.ClaimRewardBoxView

/**
 * The launcher activity: it hosts the navigation graph (res/xml/main_nav_graph) in a NavHostFragment,
 * the balance action bar, the reward and tutorial overlays, and shows the dialogs and sheets the
 * screens ask for. Its lifted-out pieces (ClearUnreadFlag, RestoreSession, SyncOnResume,
 * InitTabsAction, VersionDialogLauncher, TournamentNavigator, InAppMessageListener) take it as a
 * parameter.
 */
class MainActivityTabBar : BaseDataBindingActivity() {

    private val mainViewModel: MainViewModel by lazy { DependencyProvider(this, null, null)() }

    private val binding: MainScreenBinding get() = vb as MainScreenBinding

    private var backHandler: BackHandler? = null

    private lateinit var dialogQueue: DialogQueue

    var homeFragment: HomeFragment? = null

    /** The monster view that the home tabs and the monster screens share. */
    @JvmField
    val messageStore = MonsterFragment()

    @JvmField
    val assetsLiveData = MutableLiveData<Assets>()

    /** Rewarded ads: set by the ad SDK's presenter (app.image.RewardedAdPresenter); null while none is loaded. */
    var offerController: AdHandler? = null

    lateinit var billingController: BillingController
        private set

    val appGraph: AppGraph by lazy { AppGraph(mainViewModel) }

    lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
        private set

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController

    val animatedObjectsView: AnimatedObjectsOnScreenView get() = binding.animatedObjects

    @JvmField
    var claimRewardBoxView: ClaimRewardBoxView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_tab_bar)
        binding.setTabBar(this)
        binding.setTabState(mainViewModel)
        claimRewardBoxView = binding.rewardBox
        binding.actionBar.setActivity(this)
        dialogQueue = DialogQueue(supportFragmentManager)
        billingController = BillingController(this)
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { AvatarPick.onPicked(this, it) }
        }
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.main_nav_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
        mainViewModel.getUsersRepo().assetsLiveData.observe(this) { assets ->
            RemoteMapper.converters.toAssets(assets)?.let { assetsLiveData.value = it }
        }
        RestoreSession(this).run()
        InitTabsAction(this).run()
    }

    override fun onResume() {
        super.onResume()
        SyncOnResume(this).run()
        ClearUnreadFlag(this).run()
        mainViewModel.checkForUpdate(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleDeepLinks()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val handler = backHandler
        if (handler != null) {
            handler.navigateBackIfNeeded()
        } else if (!navController.popBackStack()) {
            // The first-run onboarding leaves through the back action: it goes on to the home tabs.
            if (navController.currentDestination?.id == R.id.onboardingFragment) {
                navController.navigate(R.id.homeFragment, Bundle().apply { putBoolean("newUser", true) })
            } else {
                finish()
            }
        }
    }

    // --- navigation between the home tabs ---

    fun setHomeFragment(fragment: HomeFragment) {
        homeFragment = fragment
    }

    fun selectHomeTab(gameId: Int) {
        onRefreshHome()
        homeFragment?.openEvents()
    }

    fun scrollHomeTo(index: Int) {
        onRefreshHome()
        homeFragment?.selectTab(TabBar.earnPosition)
        (homeFragment?.getShopFragment() as? HomeTabFragment)?.scrollTo(index)
    }

    fun openGame(gameId: Int) {
        onRefreshHome()
        homeFragment?.openGame(gameId)
    }

    fun openGames() {
        onRefreshHome()
        homeFragment?.selectTab(TabBar.playPosition)
    }

    fun openShop() {
        onRefreshHome()
        homeFragment?.selectTab(TabBar.earnPosition)
    }

    fun openRewardsTab() {
        onRefreshHome()
        homeFragment?.selectTab(TabBar.walletPosition)
    }

    fun showInventoryTab() = openRewardsTab()

    fun showInventoryTabWithTutorial() = openRewardsTab()

    fun showTab() = openShop()

    fun tabBarHost(): MainActivityTabBar = this

    fun openProfile() {
        binding.actionBar.openProfile()
    }

    fun openAccountOrSignIn() = openProfile()

    fun launchTournament(tournamentId: Int) = TournamentNavigator(tournamentId, this).run()

    fun onRefreshHome() {
        if (navController.currentDestination?.id != R.id.homeFragment) {
            navController.popBackStack(R.id.homeFragment, false)
        }
    }

    fun refreshHomeTabs() {
        homeFragment?.reloadPlayTab()
        homeFragment?.refreshInventory()
    }

    fun refreshHomeFragment() = refreshHomeTabs()

    fun refreshHomeOverview() = homeFragment?.reloadPlayTab()

    fun refreshTabs() = refreshHomeTabs()

    fun refreshInventoryTab() = homeFragment?.refreshInventory()

    fun handleDeepLinks() {
        val extras = intent?.extras ?: return
        if (extras.getString(AppConfig2.reportExtraKey()) == AppConfig2.reportExtraValue()) {
            navController.navigate(R.id.reportedIssuesFragment)
            intent.removeExtra(AppConfig2.reportExtraKey())
        }
    }

    // --- dialogs, sheets and overlays ---

    fun showDialog(dialog: AnimatedDialogFragment) = dialogQueue.enqueueDialog(dialog, this)

    fun showDialog(dialog: DialogFragment) = showDialogFragment(dialog)

    fun showDialogFragment(dialog: DialogFragment) {
        if (!supportFragmentManager.isStateSaved) dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun showSheet(sheet: BottomSheetDialogFragment) = showDialogFragment(sheet)

    fun showBottomSheet(sheet: BottomSheetDialogFragment) = showDialogFragment(sheet)

    fun showReportDialog(dialog: DialogFragment) = showDialogFragment(dialog)

    fun navigateBackIfNeeded() {
        if (!dialogQueue.hasCurrentDialog()) backHandler?.navigateBackIfNeeded()
    }

    fun setBackHandler(handler: BackHandler?) {
        backHandler = handler
    }

    fun goBack() = onBackPressedDispatcher.onBackPressed()

    fun showTutorial(location: IntArray, radius: Float, text: String, listener: TutorialView.Callback2) =
        showTutorialTooltip(location, radius, text, listener)

    fun showTutorialTooltip(center: IntArray, radius: Float, text: String?, callback: TutorialView.Callback2) {
        binding.tutorial.visibility = View.VISIBLE
        binding.tutorial.showTarget(center, radius, callback, text)
    }

    fun showBackTutorial() {
        binding.tutorial.visibility = View.VISIBLE
        binding.tutorial.showTarget(binding.actionBar.getBackBtnPosition(), TutorialView.radiusLarge, null, null)
    }

    fun isPromptShowing(): Boolean = binding.tutorial.visibility == View.VISIBLE

    fun dismissOverlay() {
        binding.overlay.visibility = View.GONE
    }

    fun showOfflineIfNeeded(): Boolean = false

    // --- action bar ---

    fun setToolbarVisible(visible: Boolean) {
        if (visible) binding.actionBar.showWithAnimation(false) else binding.actionBar.hideImmediately()
    }

    fun setActionBarVisible(visible: Boolean) = setToolbarVisible(visible)

    fun setActionBarShown(shown: Boolean) = setToolbarVisible(shown)

    fun setActionBarAnimate(animate: Boolean) = binding.actionBar.showWithAnimation(animate)

    fun setActionBarGame(game: Game) = binding.actionBar.setGame(game)

    fun resetActionBar() {
        binding.actionBar.showBackButtonAsBack()
        binding.actionBar.showWithAnimation(false)
    }

    fun setEnergyCount(count: Int) = binding.actionBar.setEnergy(count)

    fun onPlayScreenCreated() = binding.actionBar.refreshBadges()

    fun initPromos() = binding.actionBar.refreshBadges()

    // --- balance, rewards and purchases ---

    fun getAssetsLiveData(): MutableLiveData<Assets> = assetsLiveData

    fun getClaimRewardBoxView(): ClaimRewardBoxView = claimRewardBoxView!!

    fun getMessageStore(): MonsterFragment = messageStore

    fun getTokenBalance(): Int = assetsLiveData.value?.tokenInt ?: 0

    val tokenBalance: Int get() = getTokenBalance()

    fun claimCurrency(price: Currency) = claimRewardBoxView?.showCustomReward(price, null)

    fun showBattleReward(reward: BattleReward, doubled: Boolean, toPiggyBank: Boolean) =
        homeFragment?.showBattleReward(reward, doubled, toPiggyBank)

    fun showTokenDialog(virtualTokenCents: Int) = mainViewModel.checkEntryBalance(this, Currency.gmee(virtualTokenCents))

    fun showBuyGems() = scrollHomeTo(HomeTabFragment.GemsPurchaseOptions.index())

    fun buyLuck() = scrollHomeTo(HomeTabFragment.SCROLL_HOME_LUCK)

    fun checkGeoBlocked(): Boolean = false

    fun requestGoogleSignIn(owner: LifecycleOwner) = mainViewModel.getResultLiveData().observe(owner) {}

    fun verifyIdentityForTopUp() = navController.navigate(R.id.topUpArc8PayFragment)

    fun verifyIdentityForBuyTokens() = navController.navigate(R.id.buyTokensFragment)

    fun openSecondaryScreen() = navController.navigate(R.id.walletFragment)

    fun closeSecondaryScreen() {
        navController.popBackStack()
    }

    fun consumePendingPage() {}

    fun onUserIdChanged(userId: Int) = binding.actionBar.refreshBadges()

    // --- app versions ---

    fun showNewVersionDialog(type: NewVersionFragment.InstallType, release: AppRelease) =
        runOnUiThread { VersionDialogLauncher(type, release, this).launch() }

    fun showForceUpdateDialog() = runOnUiThread { navController.navigate(R.id.newForceVersionFragment) }

    fun onNewVersion(newVersion: AppRelease) = mainViewModel.startUpdateDownload(newVersion, this)

    // --- billing (ShopViewModel, SeasonProgressFragment) ---

    interface BillingCallback {
        fun onProductDetails(productDetails: MutableList<com.android.billingclient.api.ProductDetails>)
        fun onPurchasesUpdated(result: com.android.billingclient.api.BillingResult, purchases: List<com.android.billingclient.api.Purchase>?)
        fun onPurchasesReceived(purchases: List<com.android.billingclient.api.Purchase>)
    }

    interface PurchaseCallback {
        fun onPurchasesUpdated(result: com.android.billingclient.api.BillingResult, purchases: List<*>?)
        fun onItemsUpdated(items: ArrayList<*>?)
        fun onProductDetailsReceived(productDetails: MutableList<*>)
        fun onProductDetailsUpdated(productDetails: List<*>)
    }

    interface BillingInterface {
        fun queryProductDetails(params: List<com.android.billingclient.api.QueryProductDetailsParams.Product>, callback: BillingCallback)
        fun queryPurchases(callback: BillingCallback)
    }
}
