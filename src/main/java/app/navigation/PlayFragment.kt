package app.navigation

import app.currency.adapter.BindingListAdapter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.android.remote.request.shop.VerifyPurchaseRequest
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.ShopFragment
import com.syvaza.arc8.android.app.model.currency.BattleReward
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.fragment.HomeFragment
import com.syvaza.arc8.android.app.ui.view.common.TabBar
import com.syvaza.arc8.android.app.ui.view.common.TutorialView
import com.google.firebase.analytics.FirebaseAnalytics
import app.util.AppUtils
import app.databinding.FragmentPlayBinding
import app.dialog.AnimatedDialogFragment
import app.dialog.LoginDialogFragment
import app.dialog.BoxPurchaseDialog
import app.dialog.EnergyDialog
import app.dialog.LockedGameDialog
import app.dialog.PiggyBankDialog
import app.dialog.ReferralRewardDialog
import app.dialog.StreakDialog
import app.image.AppPrefs
import app.image.AvatarUtils
import app.image.RemoteMapper.Converters
import app.image.RemoteConfigHelper
import adapter.ViewType
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.playscreen.PlayScreenInfoViewType
import app.cache.RemotePrefs
import app.items.RewardOffer
import app.items.PromoAction
import sheet.LeagueSheet
import sheet.NoEntrySheet
import app.shop.ShopItem
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import app.nav.util.showBannedUserToast
import app.viewmodel.HomeViewModel
import app.viewmodel.ShopViewModel

/**
 * Play tab screen that renders HomeViewModel state into its layout each time loading finishes. It
 * also receives callbacks from promo tiles, the league sheet, dismissed dialogs, the view model
 * and shop product loading. Nearly every dialog, sheet and tutorial is shown through the host
 * activity cast to MainActivityTabBar, so the fragment has to be attached to that activity type.
 */
class PlayFragment : ShopFragment<FragmentPlayBinding>(),
    AnimatedDialogFragment.DismissListener,
    PromoAction.ActionCallback,
    LeagueSheet.GameSelectCallback,
    HomeViewModel.HomeListener,
    ShopViewModel.ProductsLoadedCallback {

    /**
     * Resolved through Koin's viewModel delegate. onCreateView registers this fragment as the view
     * model's listener and as its shop listener, so the view model calls back into the
     * HomeListener and ProductsLoadedCallback methods below.
     */
    val viewModel: HomeViewModel by viewModel()

    /**
     * Holds the promo tiles. buildMainList fills it in a fixed order, and updateShopItems later
     * swaps only its shop tiles.
     */
    private val mainAdapter: BindingListAdapter by lazyNone {
        BindingListAdapter()
    }

    /**
     * Holds either no tile or the single piggy bank tile. updatePiggyBank replaces its whole
     * contents on every load.
     */
    private val horizontalAdapter: BindingListAdapter by lazyNone {
        BindingListAdapter()
    }

    /**
     * Last piggy bank tile created by updatePiggyBank, kept so onBattleRewarded can start its
     * animation. It is only assigned when the piggy bank has tokens and is not cleared when a
     * later update finds none.
     */
    private var piggyBankItem: PlayScreenInfoViewType? = null
    /**
     * Set by Factory.newInstance. When the fragment is built any other way it stays null, and
     * every homeFragment?. call (tab switches, refresh stop, tab bar hiding, new-user check) does
     * nothing.
     */
    var homeFragment: HomeFragment? = null
    /**
     * The piggy bank dialog most recently opened from a tile. While it is added, onItemsUpdated
     * refreshes it instead of reloading the screen, and onDismissed closes it.
     */
    private var piggyBankFragment: PiggyBankDialog? = null

    /**
     * Any exception from refreshData is swallowed, so the many reload triggers (dialog dismissals,
     * claims, login success, item updates) cannot crash the screen.
     */
    override fun reloadData() {
        try {
            this.viewModel.refreshData()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Layout resource id handed to the ShopFragment base.
     */
    override fun layoutId(): Int {
        return 2131558629
    }

    override fun isRefreshable(): Boolean {
        return true
    }

    /**
     * Shows the referral reward dialog only when a referral tier is known and the fragment is
     * attached. The share URL falls back to an empty string when the user has none.
     */
    override fun onReferralChanged() {
        if (viewModel.referralTier != null && activity != null) {
            (activity as MainActivityTabBar).showDialog(
                ReferralRewardDialog.create(
                    viewModel.referralTier!!,
                    viewModel.usersRepo.getUserOrEmpty().referralShareUrl ?: ""
                )
            )
        }
    }

    /**
     * Places a spotlight near the level progress view. x is the screen centre minus a quarter of
     * the view's width, and y is the view's top in the window plus half its height. For example, a
     * 1080 px wide screen (centre 540) and a 400×120 view at y=300 give the point (440, 360).
     */
    fun showLevelTutorial() {
        val location = IntArray(2)
        vb.levelProgressView.getLocationInWindow(location)
        location[0] =
            AppUtils.getScreenCenter(this.requireContext())[0] - vb.levelProgressView.width / 4
        location[1] = location[1] + vb.levelProgressView.height / 2

        (activity as MainActivityTabBar).showTutorial(
            location,
            TutorialView.radiusMedium,
            getString(2132018548),
            object : TutorialView.Callback {
                // Dismissing the tutorial stores the season progress tutorial flag and then opens
                // the level progress screen.
                override fun onDismissed() {
                    viewModel.prefsProvider.putBoolean(
                        AppPrefs.keyShowSeasonProgressTutorial,
                        true
                    )
                    findNavController().navigateSafely(
                        AppNavDirections.toLevelProgress()
                    )
                }
            })
    }

    /**
     * While the piggy bank dialog is showing, only that dialog refreshes its items. Otherwise the
     * base class handles the update and the whole screen reloads.
     */
    override fun onItemsUpdated(items: ArrayList<*>?) {
        if (piggyBankFragment != null && piggyBankFragment!!.isAdded) {
            piggyBankFragment?.updateItems()
        } else {
            super.onItemsUpdated(items)
            this.reloadData()
        }
    }

    /**
     * Any AnimatedDialogFragment this fragment listens to triggers a data reload when it is
     * dismissed.
     */
    override fun onDismiss() {
        reloadData()
    }

    /**
     * Closes the piggy bank dialog with dismissAllowingStateLoss, so it also works after state has
     * been saved, before the base handling runs.
     */
    override fun onDismissed() {
        if (piggyBankFragment != null) {
            piggyBankFragment!!.dismissAllowingStateLoss()
        }
        super.onDismissed()
    }

    /**
     * Runs two delayed actions, each after 1300 ms: the piggy bank tile animation, and possibly
     * the rate dialog. The rate dialog shows only if the app_rated flag is unset. The win count
     * must equal the remote threshold, the threshold plus 15, or a multiple of 50 from 50 up. With
     * a threshold of 5, wins 5, 20, 50, 100 and so on qualify. The flag is set only when the
     * activity still exists at show time, so a detached fragment leaves the prompt eligible for
     * the next qualifying win.
     */
    fun onBattleRewarded(reward: BattleReward, doubled: Boolean, toPiggyBank: Boolean) {
        if (toPiggyBank) {
            Handler().postDelayed({ piggyBankItem?.startRootAnimation() }, 1300)
        }
        val context = App.appContext
        val ratedBefore = RemotePrefs.getBoolean(context, "app_rated", false)
        if (!ratedBefore) {
            val winsCounter = RemotePrefs.getIntWithDefault(context, "wins_counter", 0)
            val rateAtWins = RemoteConfigHelper.getRemoteConfigIntOrDefault("app_show_first_rate_dialog_wins", 0)
            if (winsCounter == rateAtWins ||
                rateAtWins + 15 == winsCounter ||
                (winsCounter % 50 == 0 && winsCounter >= 50)
            ) {
                Handler().postDelayed({
                    if (activity != null) {
                        AppUtils.showRateAppDialog(requireActivity())
                        RemotePrefs.putBoolean(App.appContext, "app_rated", true)
                    }
                }, 1300)
            }
        }
    }

    /**
     * Logs the selection first. An entry explicitly not allowed opens LockedGameDialog, whose
     * collection button navigates to the game's collection. Any other case, including a null
     * entry, selects the game, refreshes the header and tile list (the tournament tile depends on
     * the selected game), and then goes through startGame.
     */
    override fun onGameSelected(game: Game) {
        viewModel.logEventProvider.logGameSelected(game.id, game.name)

        if (game.entry?.entryAllowed == false) {
            (activity as MainActivityTabBar).showDialog(
                LockedGameDialog.create(game, object : LockedGameDialog.GameCallback {
                    override fun onOpenCollection(game: Game) {
                        findNavController().navigateSafely(
                            AppNavDirections.nftCollectionDetail(game.entry?.collection)
                        )
                    }
                })
            )
        } else {
            // The game is stored in the view model before the list is rebuilt, because
            // buildMainList reads viewModel.selectedGame to find the tournament.
            viewModel.selectGame(game)
            updateSelectedGame(game)
            buildMainList()
            startGame(game)
        }
    }

    /**
     * Linear search that acts on the first game with a matching id. An unknown id does nothing.
     */
    fun selectGameById(gameId: Int) {
        for (game in viewModel.games) {
            if (game.id == gameId) {
                onGameSelected(game)
                break
            }
        }
    }

    /**
     * Dispatches a tapped promo tile by its type. Types not listed fall through to the empty else
     * branch.
     */
    override fun onAction(item: PlayScreenInfoViewType) {
        when (item.playScreenInfo.type) {
            PromoAction.PromoType.PIGGY_BANK -> {
                if (viewModel.piggyBank != null) {
                    // For an IAP piggy bank with no attached purchase, product details are looked
                    // up and attached before the dialog opens. If no details are found, purchase
                    // stays null and purchaseItem later does nothing.
                    if (viewModel.piggyBank?.getOpenKind() == RewardOffer.OpenType.IAP) {
                        if (viewModel.piggyBank?.provider?.purchase == null) {
                            val details = viewModel.findPiggyBankProductDetails()
                            if (details != null) {
                                viewModel.piggyBank!!.provider!!.purchase = details
                            }
                        }
                    }
                    // Records where the purchase started before the dialog can trigger billing.
                    this.viewModel.place = VerifyPurchaseRequest.PLACE_PLAY_SCREEN_PIGGY
                    piggyBankFragment =
                        PiggyBankDialog.create(
                            viewModel.piggyBank!!,
                            object : PiggyBankDialog.Callback {
                                // A claim marks the inventory for refresh through prefs and
                                // reloads this screen.
                                override fun onClaimed() {
                                    viewModel.prefsProvider.putBoolean(
                                        AppPrefs.keyRefreshInventory,
                                        true
                                    )
                                    reloadData()
                                }


                                // Buys through the piggy bank provider. purchaseItem ignores the
                                // call when no purchase details are attached.
                                override fun onPurchaseClick() {
                                    this@PlayFragment.purchaseItem(
                                        viewModel.piggyBank?.provider!!
                                    )
                                }
                            })
                    (activity as MainActivityTabBar).showDialog(piggyBankFragment!!)
                }
            }

            // With a known referral tier this opens the referral dialog. Otherwise it only asks
            // the view model to refresh virtual tokens.
            PromoAction.PromoType.INVITE_FRIENDS -> {
                if (viewModel.referralTier != null) {
                    onReferralChanged()
                } else {
                    this.viewModel.refreshVirtualTokens()
                }
            }

            PromoAction.PromoType.LUCKY_EVENTS -> {
                // Switches the home tab bar to the events tab. Nothing happens when homeFragment
                // is null.
                homeFragment?.selectTab(TabBar.eventsPosition, 0)
            }

            // The tournament lookup runs twice with the same game id. The id argument falls back
            // to 0 when no tournament matches or no game is selected.
            PromoAction.PromoType.TOURNAMENT -> findNavController().navigateSafely(
                AppNavDirections.tournamentDetail(
                    viewModel.findTournamentByGameId(viewModel.selectedGame?.id),
                    viewModel.findTournamentByGameId(viewModel.selectedGame?.id)?.id ?: 0
                )
            )

            // The energy dialog gets the battery count and current usage. Toggling updates the
            // view model, redraws this tile and re-evaluates the league battle timer.
            PromoAction.PromoType.BATTERY -> (activity as MainActivityTabBar).showDialog(
                EnergyDialog.create(
                    viewModel.streakInfo.countOfBattery,
                    viewModel.batteryInUse,
                    object : EnergyDialog.EnergyToggleListener {
                        override fun onEnergySwitched(on: Boolean) {
                            viewModel.batteryInUse = on
                            item.refresh()
                            this@PlayFragment.updateLeagueBattleBanner()
                        }
                    })
            )

            // promotion is non-null for PROMOTION tiles because buildMainList sets it on each one
            // it creates.
            PromoAction.PromoType.PROMOTION -> {
                findNavController().navigateSafely(
                    AppNavDirections.promotionDetail(
                        item.promotion!!
                    )
                )
            }

            // Only BOXES shop items open the box purchase dialog, tagged with the icon purchase
            // place. Other kinds do nothing.
            PromoAction.PromoType.SHOP_ITEM -> {
                if (item.shopItem?.kind == ShopItem.ItemKind.BOXES) {
                    this.viewModel.place = VerifyPurchaseRequest.PLACE_PLAY_SCREEN_ICON
                    (activity as MainActivityTabBar).showDialog(
                        BoxPurchaseDialog.create(
                            item.shopItem!!, this
                        )
                    )
                }
            }

            else -> {
            }
        }
    }

    /**
     * The root view is kept across view recreation. On reuse only the observers are re-attached,
     * because each new view has a new viewLifecycleOwner. The first creation binds the view model
     * and fragment into the layout, registers listeners, wires widgets and shop billing, starts a
     * data refresh and notifies the activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setUserVisibleHint(false)
        bvm = viewModel
        // Returning here skips setWidgets and refreshData, so click handlers and adapters from the
        // first creation stay in place.
        if (rootView != null) {
            observeViewModel()
            return rootView
        }
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.setVm(viewModel)
        vb.setFragment(this)
        viewModel.setListenerFor(this)
        observeViewModel()
        setWidgets()
        // Billing needs the activity's controller, so the activity must already be a
        // MainActivityTabBar here.
        viewModel.setShopListeners(this, (activity as MainActivityTabBar).billingController, this)
        viewModel.refreshData()
        (activity as MainActivityTabBar).onPlayScreenCreated()
        return rootView
    }

    /**
     * Each time the page becomes visible, it logs the view and makes sure the play-mode message
     * fragment is shown. A pending keyRefreshPlay flag is cleared before refreshing, so it causes
     * exactly one reload.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            viewModel.logEventProvider.logPlayScreenShown()
            showPlayScreen()
        }
        if (visible) {
            if (viewModel.prefsProvider.getBoolean(AppPrefs.keyRefreshPlay, false)) {
                viewModel.prefsProvider.putBoolean(AppPrefs.keyRefreshPlay, false)
                viewModel.refreshData()
            }
        }
    }

    /**
     * The callback may arrive off the main thread, so the work is posted to the UI thread and
     * rechecks isAdded when it actually runs.
     */
    override fun onProductsLoaded() {
        if (activity != null) {
            activity?.runOnUiThread {
                if (this.isAdded()) {
                    this.updateShopItems()
                    this.checkPendingPurchases()
                }
            }
        }
    }

    /**
     * Skipped for users marked new in the home nav args. Every play-dialog item that
     * shouldShowPromo accepts is logged and gets its own box purchase dialog, so several can be
     * queued in one pass.
     */
    private fun checkPendingPurchases() {
        if (homeFragment?.navArgs?.newUser != true) {
            for (shopItem in viewModel.getPlayDialogItems()) {
                if (AppUtils.shouldShowPromo(this.requireContext(), shopItem.id)) {
                    viewModel.logEventProvider.logPopupShown(shopItem.id)
                    this.viewModel.place = VerifyPurchaseRequest.PLACE_PLAY_SCREEN_POPUP
                    (activity as MainActivityTabBar?)!!.showDialog(
                        BoxPurchaseDialog.create(
                            shopItem, this
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the horizontal adapter's content from scratch. An empty or missing token list
     * produces an empty adapter.
     */
    private fun updatePiggyBank() {
        val items = ArrayList<ViewType>()
        if (viewModel.piggyBank?.virtualTokens?.isNotEmpty() == true) {
            piggyBankItem = PlayScreenInfoViewType(PromoAction(PromoAction.PromoType.PIGGY_BANK, this), 84)
            piggyBankItem!!.piggyBank = viewModel.piggyBank
            items.add(piggyBankItem!!)
        }
        horizontalAdapter.replaceItems(items)

    }

    /**
     * Keeps every non-shop promo tile in its current order and appends freshly built shop tiles at
     * the end. When there are no icon items, the adapter is left untouched, including any shop
     * tiles already in it.
     */
    private fun updateShopItems() {
        val shopItems = viewModel.getPlayIconItems()
        if (shopItems.isNotEmpty()) {
            val mainAdapterItems = mainAdapter.items
            val items = ArrayList<ViewType>()
            for (i in mainAdapterItems) {
                if (i is PlayScreenInfoViewType) {
                    if (i.shopItem == null) {
                        items.add(i)
                    }
                }
            }
            for (item in shopItems) {
                val option = PlayScreenInfoViewType(PromoAction(PromoAction.PromoType.SHOP_ITEM, this), 84)
                option.shopItem = item
                items.add(option)
            }
            mainAdapter.items = items
        }
    }

    /**
     * Rebuilds all promo tiles in this order: a tournament tile if the selected game has one, the
     * lucky events tile, the invite tile, one tile per partner promotion, then one tile per shop
     * icon item.
     */
    private fun buildMainList() {
        val items = ArrayList<ViewType>()

        val t = viewModel.findTournamentByGameId(viewModel.selectedGame?.id)
        if (t != null) {
            val option = PlayScreenInfoViewType(
                PromoAction(
                    PromoAction.PromoType.TOURNAMENT,
                    this
                ), 84)
            option.tournament = t
            items.add(option)
        }

        val option = PlayScreenInfoViewType(
            PromoAction(
                PromoAction.PromoType.LUCKY_EVENTS,
                this
            ), 84)
        // The lucky events tile shows the activity's token balance as its counter.
        option.counter = (activity as MainActivityTabBar).tokenBalance
        items.add(option)

        // add fixed item InviteFriends
        items.add(PlayScreenInfoViewType(PromoAction(PromoAction.PromoType.INVITE_FRIENDS, this), 84))

        // add partner promotions
        for (promotion in viewModel.partnerPromotions) {
            val option = PlayScreenInfoViewType(PromoAction(PromoAction.PromoType.PROMOTION, this), 84)
            option.promotion = promotion
            items.add(option)
        }

        // add shop items
        for (shopItem in viewModel.getPlayIconItems()) {
            val option = PlayScreenInfoViewType(
                PromoAction(
                    PromoAction.PromoType.SHOP_ITEM,
                    this
                ), 84)
            option.shopItem = shopItem
            items.add(option)
        }

        // replace items
        mainAdapter.replaceItems(items)
    }

    /**
     * Does nothing if the message store fragment is already in PLAY mode. Otherwise it removes
     * that fragment if it is added and runs pending transactions immediately, so the following add
     * does not hit an already-added fragment. Exceptions from the add are only printed. Mode,
     * active monster and background image are set afterwards even if the add failed.
     */
    private fun showPlayScreen() {
        if ((activity as MainActivityTabBar?)!!.getMessageStore()
                .state == MonsterFragment.MonsterMode.PLAY
        ) return
        val messageFragmentCt =
            ((activity as MainActivityTabBar?)!!.getMessageStore())
        if (messageFragmentCt.isAdded) {
            val ft = requireActivity().supportFragmentManager.beginTransaction()
            ft.remove(messageFragmentCt).commit()
            requireActivity().supportFragmentManager.executePendingTransactions()
        }
        try {
            val m = requireActivity().supportFragmentManager
            m.beginTransaction()
                .setReorderingAllowed(true)
                .add(R.id.container_2, messageFragmentCt)
                .commit()
        } catch (x: Exception) {
            x.printStackTrace()
        }
        (activity as MainActivityTabBar?)!!.getMessageStore()
            .state = MonsterFragment.MonsterMode.PLAY
        Log.e("CONSOLE: PLAY:", "show active monster " + viewModel.monster?.id)
        (activity as MainActivityTabBar?)!!.getMessageStore().showActiveMonster()
        vb.monsterImage.setImageResource(
            (activity as MainActivityTabBar?)!!.getMessageStore()
                .getBackgroundImageId(true)
        )
    }

    /**
     * Passes the joined league's rankings and image and the unjoined league's rankings and name,
     * using empty lists when a league is absent. This fragment is the GameSelectCallback, so a
     * pick in the sheet comes back through onGameSelected.
     */
    fun openLeaderboard() {
        (activity as MainActivityTabBar?)!!.showSheet(
            LeagueSheet.create(
                viewModel.getJoinedLeague()?.rankings ?: ArrayList(),
                viewModel.getJoinedLeague()?.imageUrl,
                viewModel.getUnjoinedLeague()?.rankings ?: ArrayList(),
                viewModel.getUnjoinedLeague()?.name,
                viewModel.games,
                this
            )
        )
    }

    /**
     * Hidden by default. The countdown to the cooldown end is shown only while the league battle
     * is not available to join.
     */
    private fun updateLeagueBattleBanner() {
        vb.leagueBattleTimer.visibility = View.GONE
        if (!viewModel.streakInfo.isLeagueBattleAvailableToJoin) {
            vb.leagueBattleTimer.visibility = View.VISIBLE
            vb.leagueBattleTimer.setEndTimeStamp(viewModel.streakInfo.leagueBattleCooldownTimestampEnd)
        }
    }

    /**
     * Called only once, from setWidgets during the first view creation. Both lists use
     * non-reversed LinearLayoutManagers with fixed size.
     */
    private fun setupRecyclerViews() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        vb.horizontalRecycler.layoutManager = layoutManager
        vb.horizontalRecycler.adapter = mainAdapter
        vb.horizontalRecycler.setHasFixedSize(true)


        val verticalLayoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        vb.mainRecycler.layoutManager = verticalLayoutManager
        vb.mainRecycler.adapter = horizontalAdapter
        vb.mainRecycler.setHasFixedSize(true)
    }

    private fun setWidgets() {

        // Tags Firebase Analytics with the current user's id as a string.
        FirebaseAnalytics.getInstance(this.requireContext()).setUserId(viewModel.usersRepo.getUserOrEmpty().id.toString())


        this.vb.changeGameBtn.addPressScaleEffect()
        this.vb.changeGameBtn.setOnClickListener {
            viewModel.logEventProvider.logChangeGameClick()
            openLeaderboard()
        }

        this.vb.playGameBtn.addPressScaleEffect()
        // With no selected game, the play button simulates a change-game tap, which logs the click
        // and opens the league sheet so a game can be chosen.
        this.vb.playGameBtn.setOnClickListener {
            val actualGame = viewModel.selectedGame
            if (actualGame != null) {
                startGame(actualGame)
            } else {
                this.vb.changeGameBtn.performClick()
            }
        }
        this.vb.levelProgressView.addPressScaleEffect()
        this.vb.levelProgressView.setOnClickListener {
            findNavController().navigateSafely(
                AppNavDirections.toLevelProgress()
            )
        }
        this.vb.luckyEventsBtn.setOnClickListener {
            homeFragment?.selectTab(TabBar.eventsPosition, 0)
        }
        setupRecyclerViews()
    }


    /**
     * The gameplay screen receives the game together with the current available and maximum
     * energy.
     */
    private fun navigateToGame(g: Game) {
        findNavController().navigateSafely(
            AppNavDirections.gameplay(
                SelectedGameContext(
                    g,
                    viewModel.streakInfo.getCountOfAvailableEnergy(),
                    viewModel.streakInfo.getMaxEnergy()
                )
            )
        )
    }

    /**
     * Does nothing when the item has no purchase details. The view model is handed to the billing
     * controller along with the purchase.
     */
    private fun purchaseItem(item: ShopItem) {
        if (item.purchase != null) {
            (activity as MainActivityTabBar?)!!.billingController.purchase(
                item.purchase!!, viewModel
            )
        }
    }

    /**
     * With a game, shows its rounded image, sets a 56 dp start margin and the selected-game label.
     * Without one, it hides the image and uses 40 dp. layoutParams is reassigned to apply the
     * margin. Both tutorial scheduling and the anonymous reward check run on every call, which
     * includes every finished load.
     */
    private fun updateSelectedGame(selectedGame: Game?) {
        val buttonParams = this.vb.selectedGameFrame.layoutParams as FrameLayout.LayoutParams
        if (selectedGame != null) {
            this.vb.selectedGameImage.visibility = View.VISIBLE
            AvatarUtils.loadRoundedImage(
                this.requireContext(),
                this.vb.selectedGameImage,
                selectedGame.image, 16
            )
            buttonParams.marginStart =
                AppUtils.dpToPx(56, this.requireContext())
            this@PlayFragment.vb.changeGameBtn.text = this.getString(
                2132017975
            )
        } else {
            this.vb.selectedGameImage.visibility = View.GONE
            buttonParams.marginStart =
                AppUtils.dpToPx(40, this.requireContext())
            this@PlayFragment.vb.changeGameBtn.text = this.getString(
                2132017982
            )
        }
        this.vb.selectedGameFrame.layoutParams = buttonParams
        scheduleTutorial()
        showAnonymousRewardPopup()
    }

    /**
     * Allowed entry with at least one energy (batteries included) launches gameplay. Allowed entry
     * with zero energy opens the streak dialog with shop items. A game whose entry is not allowed
     * or is null opens its collection if it has one, otherwise the no-entry sheet.
     */
    fun startGame(game: Game) {
        if (game.entry?.entryAllowed == true) {
            if (viewModel.streakInfo.getCountOfAvailableEnergyWithBattery() > 0) {
                navigateToGame(
                    game
                )
            } else {
                (activity as MainActivityTabBar?)!!.showDialog(
                    StreakDialog.create(
                        viewModel.streakInfo,
                        viewModel.shopItems,
                        this
                    )
                )
            }
        } else {
            if (game.entry?.collection != null) {
                findNavController().navigateSafely(
                    AppNavDirections.nftCollectionDetail(
                        game.entry?.collection
                    )
                )
            } else {
                (activity as MainActivityTabBar?)!!.showSheet(NoEntrySheet.create())
            }
        }
    }

    /**
     * Defaults to the first league, then switches to a joined one. If several are joined, the last
     * in the list wins. A tap opens the leagues tab at index 1 for a joined league and 0
     * otherwise.
     */
    private fun updateLeagueList() {
        if (viewModel.leagues.isEmpty()) {
            vb.myLeagueView.visibility = View.GONE
        } else {
            vb.myLeagueView.visibility = View.VISIBLE
            var item = viewModel.leagues[0]
            for (i in viewModel.leagues) {
                if (i.isJoined) {
                    item = i
                }
            }
            vb.myLeagueView.setData(item)
            val finalItem = item
            vb.myLeagueView.setOnClickListener { homeFragment?.selectTab(TabBar.leaguesPosition, if (finalItem.isJoined) 1 else 0) }
        }
    }

    /**
     * Runs only for a stored user who is anonymous, at level 5 or at any multiple of 10. A missing
     * season progress counts as level 0, which qualifies. A prefs flag keyed by level (for example
     * the select-game key plus "20") makes each qualifying level show the login dialog at most
     * once.
     */
    private fun showAnonymousRewardPopup() {
        if (viewModel.usersRepo.user != null) {
            val user = Converters.toUser(viewModel.usersRepo.user!!)
            val level = viewModel.seasonProgress?.lastReachedLevel ?: 0
            if (user.isUserAnonymous && (level == 5 || level % 10 == 0)) {
                val shown = viewModel.prefsProvider.getBoolean(
                    "${AppPrefs.keyShownSelectGame}$level", false
                )

                if (shown) {
                    return
                }
                // The flag is written before the dialog opens, so a dismissed dialog is not
                // offered again for this level.
                viewModel.prefsProvider.putBoolean(
                    "${AppPrefs.keyShownSelectGame}$level", true
                )
                (activity as MainActivityTabBar?)!!.showDialog(
                    LoginDialogFragment.create(
                        viewModel.usersRepo,
                        viewModel.logEventProvider,
                        object : LoginDialogFragment.LoginCallback {
                            override fun onLoginSuccess() {
                                reloadData()

                            }

                        }
                    )
                )
            }
        }
    }

    /**
     * Runs only while the tutorial flag is unset and the stored counter is at least 3. After 500
     * ms, it sets the flag and spotlights the centre of the change-game button. For example, a
     * button at (100, 900) sized 300×80 gives (250, 940). Dismissing the spotlight opens the
     * league sheet.
     */
    private fun scheduleTutorial() {
        if (!viewModel.prefsProvider.getBoolean(
                AppPrefs.keyShowFinishProfilePrefix, false
            ) && viewModel.prefsProvider.getInt(
                AppPrefs.keyShowGameJsLog, 0
            ) >= 3
        ) {
            Handler().postDelayed({
                if (activity != null && this@PlayFragment.vb.changeGameBtn != null) {
                    viewModel.prefsProvider.putBoolean(
                        AppPrefs.keyShowFinishProfilePrefix,
                        true
                    )
                    val location = IntArray(2)
                    vb.changeGameBtn.getLocationInWindow(location)
                    location[0] = location[0] + vb.changeGameBtn
                        .width / 2
                    location[1] = location[1] + vb.changeGameBtn.height / 2
                    (activity as MainActivityTabBar?)!!.showTutorial(
                        location,
                        TutorialView.radiusMedium,
                        this@PlayFragment.getString(2132018554),
                        object : TutorialView.Callback {
                            override fun onDismissed() {
                                this@PlayFragment.openLeaderboard()
                            }
                        })
                }
            }, 500)
        }
    }

    /**
     * Reacts only when loading turns false while attached. It then reveals the content, pushes
     * energy to the activity, stops the home refresh and redraws every section from the view model
     * in a fixed sequence.
     */
    private fun observeViewModel() {
        viewModel.loadingLiveData.observe(this.viewLifecycleOwner) { loading ->
            if (!loading && this.activity != null) {
                vb.progressView.visibility = View.GONE
                vb.contentView.visibility = View.VISIBLE
                (activity as MainActivityTabBar?)!!.setEnergyCount(
                    viewModel.streakInfo.getCountOfAvailableEnergyWithBattery()
                )
                homeFragment?.stopRefreshing()
                this.updateSelectedGame(viewModel.selectedGame)
                // The change-game button is hidden when exactly one game exists.
                this.vb.changeGameBtn.visibility =
                    if (viewModel.games.size == 1) View.GONE else View.VISIBLE
                updatePiggyBank()
                buildMainList()
                updateLeagueList()
                (activity as MainActivityTabBar?)!!.resetActionBar()
                // Banned users get the banner, a hidden tab bar and a toast. Rendering continues
                // afterwards.
                if (viewModel.usersRepo.isBanned()) {
                    vb.leagueBannerView.visibility = View.VISIBLE
                    homeFragment?.setTabBarVisible(false)
                    (activity as MainActivityTabBar?)!!.showBannedUserToast()
                }
                // Monster views are handled only inside the season progress branch, so a monster
                // without season progress is not drawn.
                if (viewModel.seasonProgress != null) {
                    vb.levelProgressView.visibility = View.VISIBLE
                    vb.levelProgressView.setSeasonProgress(
                        viewModel.seasonProgress!!,
                        viewModel.isClaimAvailable
                    )
                    if (viewModel.monster != null) {
                        vb.monsterProgressContainer.visibility = View.VISIBLE
                        vb.monsterProgressView.updateProgress(
                            viewModel.monster!!, false
                        )
                        // The message store's monster is refreshed only while it is in PLAY mode,
                        // matching what showPlayScreen set up.
                        if ((activity as MainActivityTabBar?)!!.getMessageStore()
                                .state == MonsterFragment.MonsterMode.PLAY
                        ) {
                            (activity as MainActivityTabBar?)!!.getMessageStore()
                                .updateMonster(viewModel.monster!!)
                        }
                        vb.monsterImage.setImageResource(viewModel.monster!!.backgroundImage)
                        // The feed button needs both at least one virtual token and a known
                        // feedings-to-next-stage value. Every other case clears its animation and
                        // hides it.
                        if (!viewModel.virtualTokens.isEmpty()) {
                            if (viewModel.monster?.feedingsToNextStage != null) {
                                vb.feedMonsterBtn.visibility = View.VISIBLE
                                vb.feedMonsterBtn.addPressScaleEffect()
                                vb.feedMonsterBtn.setOnClickListener { (activity as MainActivityTabBar).showInventoryTab() }
                                vb.feedMonsterBadge.visibility = if (viewModel.monster != null &&
                                    viewModel.monster!!.isFromActualSeason(this.requireContext())

                                ) View.VISIBLE
                                else View.GONE
                                // The shake restarts itself from onAnimationEnd with a 2000 ms
                                // start offset, so it loops with a pause. The loop ends once the
                                // button is GONE.
                                val animShake = AnimationUtils.loadAnimation(
                                    context, R.anim.shake
                                )
                                animShake.startOffset = 2000
                                animShake.setAnimationListener(object : Animation.AnimationListener {
                                    override fun onAnimationStart(animation: Animation) {}
                                    override fun onAnimationEnd(animation: Animation) {
                                        if (vb.feedMonsterBtn.visibility == View.GONE) {
                                            vb.feedMonsterBtn.clearAnimation()
                                            vb.feedMonsterBtn.visibility = View.GONE
                                            return
                                        }
                                        vb.feedMonsterBtn?.startAnimation(animation)
                                    }

                                    override fun onAnimationRepeat(animation: Animation) {}
                                })
                                vb.feedMonsterBtn.startAnimation(animShake)
                                // The food icon comes from the first virtual token, which the
                                // emptiness check above guarantees exists.
                                val food = viewModel.virtualTokens[0]
                                AvatarUtils.loadAnyImage(
                                    this.context,
                                    vb.foodImage,
                                    food?.getIcon()
                                )
                            } else {
                                vb.feedMonsterBtn.clearAnimation()
                                vb.feedMonsterBtn.visibility = View.GONE
                            }
                        } else {
                            vb.feedMonsterBtn.clearAnimation()
                            vb.feedMonsterBtn.visibility = View.GONE
                        }
                    }
                } else {
                    vb.levelProgressView.visibility = View.GONE
                }
                // A positive streak raises the play button to 6 dp elevation and shows the flame
                // and count. A zero streak flattens the button and hides both.
                if (viewModel.streakInfo.streakWins > 0) {
                    vb.playGameBtn.cardElevation =
                        AppUtils.dpToPx(6, this.requireContext())
                            .toFloat()
                    vb.streakWinsText.visibility = View.VISIBLE
                    vb.streakFlame.visibility = View.VISIBLE
                    vb.streakFlame.startFlameAnimations()
                    vb.streakWinsText.text =
                        viewModel.streakInfo.streakWins.toString() + ""
                } else {
                    vb.playGameBtn.cardElevation =
                        AppUtils.dpToPx(0, this.requireContext())
                            .toFloat()
                    vb.streakWinsText.visibility = View.GONE
                    vb.streakFlame.visibility = View.GONE
                }
                updateLeagueBattleBanner()

                // Unclaimed activities navigate away from this screen. New users go home instead of
                // to the unclaimed activity screen.
                val activityCount = viewModel.unclaimedActivityCount
                // Runs last, after every view update, so the screen is fully drawn even when it
                // immediately navigates away.
                if (activityCount > 0) {
                    if (this.homeFragment?.navArgs?.newUser == true) {
                        findNavController().navigateSafely(
                            AppNavDirections.toHome()
                        )
                    } else {
                        findNavController().navigateSafely(
                            AppNavDirections.toUnclaimedActivity(activityCount)
                        )
                    }
                }
            }
        }
    }

    companion object Factory {
        /**
         * The only place homeFragment is assigned. Fragments created without this factory run with
         * a null homeFragment.
         */
        fun newInstance(homeFragment: HomeFragment): PlayFragment {
            val fragment = PlayFragment()
            fragment.homeFragment = homeFragment
            return fragment
        }
    }
}
