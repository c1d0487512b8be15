/*
 * Shows the wallet screen as one RecyclerView list filled from WalletItemsViewModel, and handles
 * the list's wallet, voucher, partner and button callbacks by opening sheets, dialogs or
 * navigation actions. onCreateView binds the view model, registers this fragment as all four
 * callback targets, starts observing loading and then calls refresh; each time loading becomes
 * false, the adapter gets the view model's current items. Most money actions check things in turn:
 * an anonymous user gets the login sheet, no network gets an auto-dismiss sheet, and a first use
 * gets a one-time disclaimer recorded in prefs. The built root view is kept and reused when the
 * view is recreated.
 */
package com.syvaza.arc8.android.app.ui.fragment

import adapter.ViewType
import app.currency.adapter.BindingListAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallet.WalletCallback
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.common.GBotNftParent
import com.syvaza.arc8.android.app.model.common.Nft
import com.syvaza.arc8.android.app.model.common.Partner
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.image.AppConfig2
import app.image.AppPrefs
import config.PendingPage
import app.databinding.WalletFragmentBinding
import app.dialog.AnimatedDialogFragment
import app.dialog.PolygonInfoDialog
import app.dialog.TokenPurchaseDialog
import app.dialog.TokensInfoDialog
import app.dialog.VerifyIdentityToWithdrawDialog
import app.dialog.WalletDialog
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import app.wallet.items.BalanceViewType
import app.wallet.items.HowToGetAndClaimVoucherViewType
import app.partner.PartnerCallback
import app.navigation.WalletDirections
import app.navigation.WalletFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.cache.RemotePrefs
import app.ui.dialog.AutoDismissDialog
import app.ui.dialog.WalletCurrencyPickerDialog
import app.ui.dialog.LoginDialogFragment
import app.ui.dialog.PromoCodeDialog
import app.ui.dialog.WalletDetailsDialog
import app.util.AppUtils
import app.viewmodel.WalletItemsViewModel
import app.list.viewtype.ButtonViewType

class WalletFragment :
    BaseDataBindingFragment<WalletFragmentBinding>(),
    WalletCallback,
    HowToGetAndClaimVoucherViewType.VoucherCallback,
    PartnerCallback,
    ButtonViewType.ButtonCallback {

    /**
     * Resolved through Koin. Besides the list items, it supplies the wallet, the user, the prefs
     * and the repositories that the dialogs opened here need.
     */
    private val viewModel: WalletItemsViewModel by viewModel()

    /**
     * Built on first access and then kept. Because the root view is reused, the same adapter stays
     * attached across view recreations.
     */
    private val listAdapter: BindingListAdapter by lazyNone {
        BindingListAdapter()
    }

    /**
     * The cast throws if the fragment is detached, because activity is then null, or if the host
     * is a different activity.
     */
    private val mainActivity: MainActivityTabBar
        get() = activity as MainActivityTabBar

    /**
     * Passed to both currency pickers. A selection only redraws every row and does not ask the
     * view model to reload.
     */
    private val walletListener = object : BalanceViewType.TokenSelectListener {
        override fun onTokenSelected(symbol: String) {
            listAdapter.notifyDataSetChanged()
        }
    }

    /**
     * When non-null, it is told to stop refreshing after a load and gets pull-to-refresh toggled
     * by scroll position. When null, those calls are skipped.
     */
    var homeFragment: HomeFragment? = null
        private set
    private val navArgs: WalletFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A root view already exists when the fragment returns from the back stack. Observers are
        // still registered again because they are bound to the new viewLifecycleOwner, but
        // binding, callbacks and the refresh are skipped.
        userVisibleHint = false
        if (this.rootView != null) {
            observeData()
            return this.rootView
        }
        this.rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewState = viewModel
        vb.fragment = this
        // Runs before refresh so the items the view model builds can reach their callbacks.
        // observeData also runs first so the loading change from this refresh is observed.
        viewModel.setCallbacks(this, this, this, this)
        observeData()
        setWidgets()
        refreshInventoryTab()
        // tabIndex 0 expands the section. Any other index leaves it collapsed.
        viewModel.isExpanded = navArgs.tabIndex == 0
        viewModel.refresh()
        return this.rootView
    }

    /**
     * The detail screen takes a parent that holds either a GBot or an Nft. Here the Nft side is
     * null. The wallet address is null when there is no internal wallet.
     */
    override fun openGBot(gBot: GBot) {
        val parent = GBotNftParent(gBot, null)
        // get the address of wallet internal from the view model
        val walletAddress = viewModel.internalWallet?.address
        findNavController().navigateSafely(
            WalletDirections.Actions.showGBotDetail(
                parent,
                walletAddress
            )
        )
    }

    /**
     * Mirror of openGBot, with the GBot side null.
     */
    override fun openNft(nft: Nft) {
        val parent = GBotNftParent(null, nft)
        // get the address of wallet internal from the view model
        val walletAddress = viewModel.internalWallet?.address
        findNavController().navigateSafely(
            WalletDirections.Actions.showGBotDetail(
                nft = parent,
                internalWalletAddress = walletAddress
            )
        )
    }

    override fun onPartnerClick(partner: Partner) {
        AppUtils.openUrlInCustomTab(requireContext(), partner.link)
    }

    override fun layoutId() = R.layout.fragment_wallet

    private fun setWidgets() {
        setupList()
    }

    private fun observeData() {
        super.initObserver(viewModel)
        // Only false values act. A true value changes nothing here, so the list keeps its old
        // items until loading finishes.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            if (!loading) {
                // getItems must return ViewType elements. The cast is unchecked, so a wrong
                // element type only shows up when the adapter uses it.
                @Suppress("UNCHECKED_CAST")
                listAdapter.replaceItems(viewModel.getItems() as List<ViewType>)
                homeFragment?.stopRefreshing()
                vb.loadingView.visibility = View.GONE
            }
        }
    }

    private fun setupList() {
        vb.listView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        vb.listView.adapter = listAdapter
        // Pull-to-refresh is allowed only at the very top. For example, scrollY 0 enables it and
        // scrollY 120 disables it.
        vb.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            homeFragment?.setRefreshEnabled(scrollY == 0)
        })
    }

    /**
     * Does nothing while detached. When the activity's pending page is INVENTORY, tab index 1 is
     * selected.
     */
    fun refreshInventoryTab() {
        if (activity == null) return
        val mainActivity = activity as MainActivityTabBar
        if (mainActivity.consumePendingPage() == PendingPage.INVENTORY) {
            viewModel.onTabSelected(1)
        }
    }

    override fun selectCurrency(wallet: Wallet) {
        mainActivity.showSheet(WalletCurrencyPickerDialog.newInstanceForWallet(wallet, walletListener))
    }

    /**
     * Checks run in this order: anonymous user, connectivity, then the remote flag, which defaults
     * to true. The history screen opens 300 ms after the info dialog is dismissed, and only if the
     * fragment is still added.
     */
    override fun deposit(wallet: Wallet) {
        if (viewModel.user?.isUserAnonymous == true) {
            showAnonymousDialog()
            return
        }
        if (AppUtils.isNetworkConnected(requireContext())) {
            val show =
                RemotePrefs.getBoolean(requireContext(), "show_polygon_walle_info", true)
            if (show) {
                val infoDialog =
                    PolygonInfoDialog.create(object : PolygonInfoDialog.Callback {
                        override fun onDismiss() {
                            Handler().postDelayed({ if (isAdded) openHistory() }, 300)
                        }
                    })
                mainActivity.showDialog(infoDialog)
            } else {
                openHistory()
            }
        } else {
            mainActivity.showSheet(AutoDismissDialog.create())
        }
    }

    /**
     * Sets the receive-tokens-button pref to true before navigating to the receive screen with
     * argument 0.
     */
    private fun openHistory() {
        viewModel.prefsProvider.putBoolean(AppPrefs.keyShowReceiveTokensButton, true)
        findNavController().navigateSafely(WalletDirections.Actions.showReceiveCrypto(0))
    }

    override fun send(wallet: Wallet) {
        if (AppUtils.isNetworkConnected(requireContext())) {
            findNavController().navigateSafely(
                WalletDirections.Actions.sendFromInternalWallet(wallet)
            )
        } else {
            mainActivity.showSheet(AutoDismissDialog.create())
        }
    }

    override fun selectVirtualToken() {
        mainActivity.showSheet(
            WalletCurrencyPickerDialog.newInstanceForTokens(viewModel.virtualTokens, walletListener)
        )
    }

    override fun onCodeClick() {
        val promoCodeDialog = PromoCodeDialog.newInstance("", viewModel.usersRepo, viewModel.walletRepo)
        mainActivity.showSheet(promoCodeDialog)
    }

    /**
     * Offline and geo-block checks come first, and each may end the call. A missing internal
     * wallet counts as a 0.0 balance. So a null wallet or a 0.0 balance opens WalletDialog, while
     * a balance of 5.0 moves on to the disclaimer check.
     */
    override fun topUpTokens() {
         if (mainActivity.showOfflineIfNeeded()) {
            return
        }
        if (mainActivity.checkGeoBlocked()) {
            return
        }
        // no internal wallet or an empty balance shows the wallet dialog
        if ((viewModel.internalWallet?.getAmount(AppConfig2.tokenSymbol) ?: 0.0) == 0.0) {
            WalletDialog.create(viewModel.internalWallet).apply {
                walletCallback = this@WalletFragment
                mainActivity.showDialog(this)
            }
        } else {
            if (!viewModel.prefsProvider.getBoolean(
                    AppPrefs.keyKycDisclaimerTopUp, false
                )
            ) {
                // The flag is written before the dialog is shown. Only the first top-up with a
                // balance shows the disclaimer; later ones go to navigateWithAuth.
                viewModel.prefsProvider.putBoolean(AppPrefs.keyKycDisclaimerTopUp, true)
                mainActivity.showDialog(TokenPurchaseDialog.create(TokenPurchaseDialog.TokenType.TOP_UP))
            } else {
                navigateWithAuth()
            }
        }
    }

    /**
     * Like topUpTokens, but the anonymous check comes first, and the connectivity check also runs
     * after showOfflineIfNeeded. Its disclaimer flag is separate from the top-up one, so each
     * disclaimer appears once on its own.
     */
    override fun buyForCash() {
        if (viewModel.user?.isUserAnonymous == true) {
            showAnonymousDialog()
            return
        }
        if (mainActivity.showOfflineIfNeeded()) {
            return
        }
        if (mainActivity.checkGeoBlocked()) {
            return
        }
        if (AppUtils.isNetworkConnected(requireContext())) {
            if (!viewModel.prefsProvider.getBoolean(
                    AppPrefs.keyKycDisclaimerBuy, false
                )
            ) {
                viewModel.prefsProvider.putBoolean(AppPrefs.keyKycDisclaimerBuy, true)
                mainActivity.showDialog(TokenPurchaseDialog.create(TokenPurchaseDialog.TokenType.BUY_TOKENS))
            } else {
                findNavController().navigateSafely(WalletDirections.Actions.showMain())
            }
        } else {
            mainActivity.showSheet(AutoDismissDialog.create())
        }
    }

    /**
     * When online, it navigates only if an internal wallet exists. Without one, nothing happens.
     */
    private fun navigateWithAuth() {
        if (AppUtils.isNetworkConnected(requireContext())) {
            viewModel.internalWallet?.let {
                findNavController().navigateSafely(WalletDirections.Actions.showAlt())
            }
        } else {
            mainActivity.showSheet(AutoDismissDialog.create())
        }
    }

    /**
     * Only internal wallets can get the Polygon info dialog, gated by the same remote flag as
     * deposit. The detail sheet opens when that dialog is dismissed.
     */
    override fun showInfo(wallet: Wallet) {
        if (wallet.isInternal) {
            if (RemotePrefs.getBoolean(
                    requireContext(),
                    "show_polygon_walle_info",
                    true
                )
            ) {
                val dialog = PolygonInfoDialog.create(object : PolygonInfoDialog.Callback {
                    override fun onDismiss() {
                        openWalletDetail(wallet)
                    }
                })
                mainActivity.showDialog(dialog)
            } else {
                openWalletDetail(wallet)
            }
        } else {
            openWalletDetail(wallet)
        }
    }

    private fun openWalletDetail(wallet: Wallet) {
        mainActivity.showSheet(WalletDetailsDialog.newInstance(wallet))

    }

    override fun showAllTransactions() {
        // The internal wallet is passed as it is, so it may be null.
        findNavController().navigateSafely(WalletDirections.Actions.showTransactions(viewModel.internalWallet))
    }

    override fun onClick(context: Context) {
        // Button callback: opens the add-NFT screen with a null argument.
        findNavController().navigateSafely(WalletDirections.Actions.showAddNft(null))
    }

    /**
     * Public so other callers can ask an anonymous user to log in. When the login sheet is
     * dismissed, the view model refreshes on the UI thread; this is skipped if the fragment has no
     * activity by then.
     */
    fun showAnonymousDialog() {
        val dialog = LoginDialogFragment.newInstance(viewModel.logEventProvider, viewModel.usersRepo)
        dialog.dismissListener = object :
            AnimatedDialogFragment.DismissListener {
            override fun onDismiss() {
                getActivity()?.runOnUiThread { viewModel.refresh() }
            }
        }

        mainActivity.showSheet(dialog)
    }

    /**
     * Always true.
     */
    override fun isRefreshable(): Boolean {
        return true
    }

    override fun showPayWalletInfo() {
        mainActivity.showDialog(TokensInfoDialog.newInstance(true))
    }

    override fun onHowToGetClick() {
        mainActivity.showGmeeBalanceSheet()
    }

    /**
     * The offline check comes before the anonymous check here, unlike in deposit. The flag is set
     * as soon as the verification dialog is shown. So the first online call shows that dialog, and
     * every later call navigates straight to the withdraw screen.
     */
    override fun withdrawTokens() {
        if (mainActivity.showOfflineIfNeeded()) return
        if (viewModel.user?.isUserAnonymous == true) {
            showAnonymousDialog()
            return
        }

        val context = requireContext()
        if (AppUtils.isNetworkConnected(context)) {
            val isVerified = viewModel.prefsProvider.getBoolean(
                AppPrefs.keyBeforeFirstWithdraw,
                false
            )
            if (isVerified) {
                findNavController().navigateSafely(WalletDirections.Actions.showOther())
            } else {
                viewModel.prefsProvider.putBoolean(AppPrefs.keyBeforeFirstWithdraw, true)
                mainActivity.showDialog(VerifyIdentityToWithdrawDialog.createInstance())
            }
        } else {
            mainActivity.showSheet(AutoDismissDialog.create())
        }
    }

    /**
     * This and the next two overrides forward callbacks from other list items to the matching
     * handlers above.
     */
    override fun showWalletInfo(wallet: Wallet) = showInfo(wallet)

    override fun selectWalletCurrency(wallet: Wallet) = selectCurrency(wallet)

    override fun onBuyForCash(wallet: Wallet) = buyForCash()

    /**
     * Triggers a view model refresh. When loading ends, the observer in observeData replaces the
     * list items.
     */
    override fun reloadData() {
        viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
