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
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.cache.RemotePrefs
import app.databinding.MainScreenBinding
import app.dialog.AnimatedDialogFragment
import app.dialog.BuyTokensDialog
import app.dialog.InAppMessageDialog
import app.dialog.TokenBalanceDialog
import app.image.AdHandler
import app.image.AppConfig2
import app.image.AvatarPickListener
import app.image.BackHandler
import app.image.DialogQueue
import app.image.RemoteConfigHelper
import app.image.RemoteMapper
import app.navigation.AppNavDirections
import app.navigation.HomeTabFragment
import app.navigation.MonsterFragment
import app.ui.dialog.TokensInfoDialog
import app.util.AppUtils
import app.viewmodel.MainViewModel
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.helpers.ReferralCallbacks
import com.syvaza.arc8.android.app.base.BaseDataBindingActivity
import com.syvaza.arc8.android.app.model.common.AppRelease
import com.syvaza.arc8.android.app.model.currency.Assets
import com.syvaza.arc8.android.app.model.currency.BattleReward
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.ui.fragment.HomeFragment
import com.syvaza.arc8.android.app.ui.fragment.NewVersionFragment
import com.syvaza.arc8.android.app.ui.view.UserBalanceActionBar
import com.syvaza.arc8.android.app.ui.view.NoConnectionView
import com.syvaza.arc8.android.app.ui.view.common.TabBar
import com.syvaza.arc8.android.app.ui.view.common.TutorialView
import com.syvaza.arc8.android.app.ui.view.play_screen.AnimatedObjectsOnScreenView
import com.syvaza.arc8.android.app.ui.view.play_screen.ClaimRewardBoxView
import config.PendingPage
import org.koin.android.ext.android.get
import state.UiState

/**
 * The launcher activity: it hosts the navigation graph (res/xml/main_nav_graph) in a NavHostFragment,
 * the balance action bar, the reward and tutorial overlays, and shows the dialogs and sheets the
 * screens ask for. Its lifted-out pieces (ClearUnreadFlag, InitTabsAction, VersionDialogLauncher,
 * TournamentNavigator, DependencyProvider, RestoreSession, SyncOnResume) take it as a parameter.
 */
class MainActivityTabBar : BaseDataBindingActivity(), BuyTokensDialog.BuyTokensListener, TokenBalanceDialog.TopUpListener {

    internal val mainViewModel: MainViewModel by lazy { DependencyProvider(this, null, null)() }

    /** A fresh start: its first resume skips the sync, as the start screen (the splash) loads the user itself. */
    private var freshStart = false

    private val binding: MainScreenBinding get() = vb as MainScreenBinding

    private var backHandler: BackHandler? = null

    /** The destination whose screen set the back handler: the handler takes back only while it shows. */
    private var backHandlerDestination: Int? = null

    private var deepLinkHandler: AvatarPickListener? = null

    private var pendingPage: PendingPage? = null

    private lateinit var dialogQueue: DialogQueue

    @JvmField
    val assetsLiveData = MutableLiveData<Assets>()

    /** Rewarded ads: built by the ad SDK's presenter (app.image.RewardedAdPresenter); null while none is set. */
    var offerController: AdHandler? = null

    lateinit var billingController: BillingController
        private set

    lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
        private set

    /** The graph's host: the primary navigation fragment (the queued dialogs are added to the same container). */
    val navController: NavController
        get() = (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    val animatedObjectsView: AnimatedObjectsOnScreenView get() = binding.animatedObjects

    val claimRewardBoxView: ClaimRewardBoxView get() = binding.rewardBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_tab_bar)
        binding.setTabBar(this)
        binding.setViewModel(mainViewModel)
        binding.noConnection.callback = object : NoConnectionView.RetryCallback {
            override fun onRetry() {
                if (!showOfflineIfNeeded()) binding.noConnection.hide()
            }
        }
        binding.actionBar.setActivity(this)
        binding.actionBar.bindData(this, assetsLiveData, mainViewModel.getUsersRepo().userLiveData, get(), mainViewModel.getUsersRepo())
        binding.actionBar.callback = object : UserBalanceActionBar.UserBalanceActionBarCallback {
            override fun onBackRequested() = goBack()
            override fun onStatsRequested() {} // nothing in the code says what the balances open
            override fun onAvatarRequested() = navController.navigate(R.id.profileFragment)
        }
        dialogQueue = DialogQueue(supportFragmentManager)
        mainViewModel.getUsersRepo().sessionHandler = SessionEvents(this)
        billingController = BillingController(this)
        offerController = app.image.RewardedAdPresenter.getInstance(offerController, this, mainViewModel.getUsersRepo())
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { deepLinkHandler?.onImagePicked(it) }
        }
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.main_nav_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
            freshStart = true
            RestoreSession(this).run()
        }
        mainViewModel.getUsersRepo().assetsLiveData.observe(this) { assets ->
            RemoteMapper.toAssets(assets)?.let { assetsLiveData.value = it }
        }
        InitTabsAction(this).run()
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent { message, callbacks ->
            showDialog(InAppMessageDialog.create(message.imageUrl ?: "", message.data, message.campaignId, InAppMessageListener(this, callbacks)))
        }
    }

    override fun onResume() {
        super.onResume()
        ClearUnreadFlag(this).run()
        if (freshStart) freshStart = false else SyncOnResume(this).run()
        checkForUpdateOffSplash()
    }

    /** Set while an update check waits for the splash to route the user (its own action fails from an update screen). */
    private var updateCheckWaiting = false

    private fun checkForUpdateOffSplash() {
        val nav = (supportFragmentManager.primaryNavigationFragment as? NavHostFragment)?.navController
        if (nav?.currentDestination?.id != R.id.splashFragment) return mainViewModel.checkForUpdate(this)
        if (updateCheckWaiting) return
        updateCheckWaiting = true
        nav.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                if (destination.id == R.id.splashFragment) return
                controller.removeOnDestinationChangedListener(this)
                updateCheckWaiting = false
                mainViewModel.checkForUpdate(this@MainActivityTabBar)
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleDeepLinks()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (dialogQueue.hasCurrentDialog()) {
            backDeferred = true
            return
        }
        val handler = backHandler
        val at = navController.currentDestination?.id
        if (at == R.id.newForceVersionFragment || at == R.id.unsupportedVersionFragment) {
            return  // a forced update: only updating goes on
        } else if (handler != null && at == backHandlerDestination) {
            handler.navigateBackIfNeeded()
        } else if (at == R.id.onboardingFragment && navController.previousBackStackEntry == null) {
            // Onboarding's done and skip go back: from the splash (nothing under it), a new user goes on to sign up.
            navController.navigate(AppNavDirections.showSignup(), navOptions { popUpTo(R.id.onboardingFragment) { inclusive = true } })
        } else if (!navController.popBackStack()) {
            finish()
        }
    }

    // --- navigation ---

    fun onRefreshHome() {
        if (navController.currentDestination?.id != R.id.homeFragment) {
            navController.popBackStack(R.id.homeFragment, false)
        }
    }

    fun refreshHomeFragment() = refreshHomeTabs()

    fun refreshTabs() = refreshHomeTabs()

    fun consumePendingPage(): PendingPage? = pendingPage.also { pendingPage = null }

    fun tabBarHost(): MainActivityTabBar = this

    fun openProfile() = binding.actionBar.openProfile()

    fun openAccountOrSignIn() = openProfile()

    /** The identity check (KYC) the top-up, buy-tokens and first-withdraw prompts ask for. */
    fun openSecondaryScreen() = AppUtils.openKycVerification(this, RemoteConfigHelper.getRemoteConfigIntOrDefault("user_max_withdrawal_limit_token_cents_without_kyc", 250000))

    fun verifyIdentityForTopUp() = openSecondaryScreen()

    fun verifyIdentityForBuyTokens() = openSecondaryScreen()

    fun showTab() = showInventoryTab()

    fun launchTournament(tournamentId: Int) = TournamentNavigator(tournamentId, this).run()

    fun onUserIdChanged(userId: Int) = navController.navigate(R.id.publicProfileFragment, Bundle().apply { putInt("userId", userId) })

    /** Opens the screen that a notification's intent names (a resolved issue report). */
    fun handleDeepLinks() {
        val extras = intent?.extras ?: return
        if (extras.getString(AppConfig2.reportExtraKey()) == AppConfig2.reportExtraValue()) {
            intent.removeExtra(AppConfig2.reportExtraKey())
            navController.navigate(R.id.reportedIssuesFragment)
        }
    }

    /** The screen that opened the photo picker; it gets the picked image. */
    fun setDeepLinkHandler(handler: AvatarPickListener?) {
        deepLinkHandler = handler
    }

    /** The photo options' camera (AvatarUtils) is started from here: the screen shown gets its result. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activityResultRegistry.dispatchResult(requestCode, resultCode, data)) return  // a fragment's own request
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment
            ?.onActivityResult(requestCode, resultCode, data)
    }

    // --- the home screen's tabs (HomeFragment registers itself) ---

    var homeFragment: HomeFragment? = null

    /** The monster view that the home tabs and the monster screens share. */
    @JvmField
    val messageStore = MonsterFragment()

    fun getMessageStore(): MonsterFragment = messageStore


    fun selectHomeTab(tabToDisplay: Int) {
        onRefreshHome()
        homeFragment?.selectTab(TabBar.eventsPosition, tabToDisplay)
    }

    /** Opens the shop tab at one of its sections (HomeTabFragment.getGemsTabIndex(), ...). */
    fun scrollHomeTo(index: Int) {
        onRefreshHome()
        homeFragment?.let { home ->
            home.selectTab(TabBar.earnPosition)
            home.getShopFragment().apply {
                setPendingTab(index)
                scrollToPendingTab()
            }
        }
    }

    fun showBuyGems() = scrollHomeTo(HomeTabFragment.getGemsTabIndex())

    fun buyLuck() = scrollHomeTo(HomeTabFragment.getLuckTabIndex())

    fun openGame(gameId: Int) {
        onRefreshHome()
        homeFragment?.openGame(gameId)
    }

    fun openGames() {
        onRefreshHome()
        homeFragment?.selectTab(TabBar.playPosition)
    }

    /** Closes what stands over the home screen (MonsterHomeFragment, once a selection is cleared). */
    fun closeSecondaryScreen() = onRefreshHome()

    fun openRewardsTab() {
        onRefreshHome()
        homeFragment?.selectTab(TabBar.walletPosition)
    }

    /** The wallet tab, at its inventory page (WalletFragment consumes the pending page). */
    fun showInventoryTab() {
        pendingPage = PendingPage.INVENTORY
        openRewardsTab()
    }

    /** Back from a tutorial evolution: the inventory tab, reloaded with the evolved monster. */
    fun showInventoryTabWithTutorial() = refreshInventoryTab()

    /** The inventory tab, reloaded. Home is back first; a page it has not added (a new user's home showed none) loads once shown. */
    fun refreshInventoryTab() {
        onRefreshHome()
        (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.executePendingTransactions()
        showInventoryTab()
        homeFragment?.takeIf { it.myAdapter.getFragment(TabBar.walletPosition).isAdded }?.refreshInventory()
    }

    fun showBattleReward(reward: BattleReward, doubled: Boolean, toPiggyBank: Boolean) =
        homeFragment?.showBattleReward(reward, doubled, toPiggyBank)

    fun refreshHomeTabs() {
        homeFragment?.reloadPlayTab()
        homeFragment?.refreshInventory()
    }

    fun refreshHomeOverview() {
        homeFragment?.reloadPlayTab()
    }

    /** The play tab's promo cards (piggy bank, shop offers, events) are rebuilt with the games. */
    fun initPromos() {
        homeFragment?.reloadPlayTab()
    }

    // --- dialogs, sheets and overlays ---

    fun showDialog(dialog: AnimatedDialogFragment) = dialogQueue.enqueueDialog(dialog, this)

    fun showDialogFragment(dialog: DialogFragment) {
        if (!supportFragmentManager.isStateSaved) dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun showSheet(sheet: BottomSheetDialogFragment) = showDialogFragment(sheet)

    fun showBottomSheet(sheet: BottomSheetDialogFragment) = showDialogFragment(sheet)

    fun showReportDialog(dialog: DialogFragment) = showDialogFragment(dialog)

    /** A back press that came while a queued dialog was showing: taken when the last dialog closes. */
    private var backDeferred = false

    fun navigateBackIfNeeded() {
        if (backDeferred && !dialogQueue.hasCurrentDialog()) {
            backDeferred = false
            onBackPressed()
        }
    }

    fun setBackHandler(handler: BackHandler?) {
        backHandler = handler
        backHandlerDestination = handler?.let { navController.currentDestination?.id }
    }

    /** Drops [handler] if it is still the one set, so a screen going away leaves another screen's handler in place. */
    fun clearBackHandler(handler: BackHandler) {
        if (backHandler === handler) setBackHandler(null)
    }

    fun goBack() = onBackPressedDispatcher.onBackPressed()

    // --- GMEE mining and referrals (ui/fragment/mining, the monster MiningFragment) ---

    /** An overlay is a dialog shown through the queue over the current screen. */
    fun showOverlay(overlay: AnimatedDialogFragment) = showDialog(overlay)

    fun dismissOverlay() = dialogQueue.dismissCurrent()

    fun isPromptShowing(): Boolean = dialogQueue.hasCurrentDialog()

    /** Shares the invitation with the user's referral code and the reward the invitee gets. */
    fun showInvitePrompt(referralCode: String) = AppUtils.shareText(this, getString(R.string.text_invite_friends,
        AppUtils.formatNumber(RemoteConfigHelper.getRemoteConfigIntOrDefault("referral_invitee_reward", 0)), referralCode))

    /** The referral screen (ReferralUserFragment) waiting for the player to go on: its continue button tells it. */
    private var referralCallbacks: ReferralCallbacks? = null

    fun setReferralCallbacks(callbacks: ReferralCallbacks?) {
        referralCallbacks = callbacks
    }

    fun onReferralDone() {
        referralCallbacks?.onReferralDone()
    }

    fun showTutorialTooltip(center: IntArray, radius: Float, text: String?, callback: TutorialView.Callback) {
        binding.tutorial.visibility = View.VISIBLE
        binding.tutorial.showTarget(center, radius, callback, text)
    }

    fun showTutorial(location: IntArray, radius: Float, text: String, callback: TutorialView.Callback) =
        showTutorialTooltip(location, radius, text, callback)

    fun showBackTutorial() = showTutorialTooltip(binding.actionBar.getBackBtnPosition(), TutorialView.radiusLarge, null,
        object : TutorialView.Callback {
            override fun onDismissed() {
                binding.tutorial.visibility = View.GONE
            }
        })

    /** Without a network the no-connection screen covers the app; its retry hides it once online. */
    fun showOfflineIfNeeded(): Boolean {
        val offline = !AppUtils.isNetworkConnected(this)
        if (offline) binding.noConnection.showNoInternet()
        return offline
    }

    /** A user the server geo-blocks (stored at sign-in as "am_geo_blocked") sees the block screen. */
    fun checkGeoBlocked(): Boolean {
        val blocked = RemotePrefs.getBoolean(this, "am_geo_blocked", false)
        if (blocked) navController.navigate(R.id.russiaBlockFragment)
        return blocked
    }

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

    // --- balance, rewards and purchases ---

    fun getAssetsLiveData(): MutableLiveData<Assets> = assetsLiveData

    /** The user's GMEE balance in whole tokens. */
    val tokenBalance: Int get() = assetsLiveData.value?.getToken(AppConfig2.tokenSymbol)?.tokenInt ?: 0

    fun claimCurrency(price: Currency) = claimRewardBoxView.showCustomReward(price, null)

    fun showTokenDialog(virtualTokenCents: Int) =
        mainViewModel.checkEntryBalance(this, Currency.ofMicroTokens(virtualTokenCents * 10_000L))

    /** The sheet on what GMEE is and how to get it, with the user's balance. */
    fun showGmeeBalanceSheet() = showSheet(TokensInfoDialog.newInstance(assetsLiveData.value?.getVirtualGmeeMicroCents() ?: 0L))

    override fun onBuyGmee() = navController.navigate(R.id.buyTokensFragment)

    override fun onBuyCash() = navController.navigate(R.id.topUpArc8PayFragment)

    override fun onTopUp() = navController.navigate(R.id.topUpArc8PayFragment)

    /** The login screens' Google sign-in (settings' sign-out dialog asks it); signed in, the app starts over with that account. */
    fun requestGoogleSignIn(owner: LifecycleOwner) {
        mainViewModel.getResultLiveData().apply { removeObservers(owner); value = null }.observe(owner) {
            if (it?.code == UiState.ResultStatus.ResultCode.OK) navController.navigate(R.id.secondSimpleAction)
        }
        googleSignIn.launch(AppUtils.getGoogleSignInClient(this).signInIntent)
    }

    private val googleSignIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        try {
            GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)?.let { mainViewModel.signInWithGoogle(it) }
        } catch (e: ApiException) {
            e.printStackTrace()
        }
    }

    // --- app versions ---

    fun showNewVersionDialog(type: NewVersionFragment.Type, release: AppRelease) =
        runOnUiThread { VersionDialogLauncher(type, release, this).launch() }

    /** A store build below the server's minimum supported version: only updating goes on. */
    fun showForceUpdateDialog() = runOnUiThread { navController.navigate(R.id.unsupportedVersionFragment) }

    fun onNewVersion(newVersion: AppRelease) = mainViewModel.startUpdateDownload(newVersion, this)

    // --- billing (ShopViewModel, HomeViewModel, SeasonProgressFragment) ---

    interface BillingCallback {
        fun onProductDetails(productDetails: MutableList<ProductDetails>)
        fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
        fun onPurchasesReceived(purchases: List<Purchase>)
    }

    interface PurchaseCallback {
        fun onPurchasesUpdated(result: BillingResult, purchases: List<*>?)
        fun onItemsUpdated(items: ArrayList<*>?)
        fun onProductDetailsReceived(productDetails: MutableList<*>)
        fun onProductDetailsUpdated(productDetails: List<*>)
    }

    interface BillingInterface {
        fun queryProductDetails(params: List<QueryProductDetailsParams.Product>, callback: BillingCallback)
        fun queryProducts(products: List<QueryProductDetailsParams.Product>, callback: BillingCallback)
        fun queryPurchases(callback: BillingCallback)
        fun startConnection(callback: BillingCallback)
    }
}
