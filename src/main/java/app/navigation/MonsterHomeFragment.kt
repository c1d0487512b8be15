/*
 * Shows one selected monster on a dashboard page and runs the feeding, minting, mining-slot and
 * selection actions for it. The views are filled only when the InventoryViewModel's loading flag
 * turns false. At that point bindMonster sets the header, energy and cards, refreshMonsterState
 * rebuilds the food strip and picks the cooldown card, and the mining slot is rebound. Feeding
 * starts in onFoodClick, which stores selectedToken and asks the view model to feed;
 * onMonsterUpdated later deducts that token, plays an animation, and either navigates to evolution
 * or rebinds. One Handler re-requests monster data once a feeding cooldown ends, and
 * setMenuVisibility reloads or rebinds whenever the page is shown.
 */
package app.navigation

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import app.currency.adapter.BindingListAdapter
import app.databinding.DashboardBinding
import app.dialog.MonsterDialog
import app.image.AppConfig2
import app.image.AppPrefs
import app.image.DateUtils
import app.image.RemoteConfigHelper
import app.image.SeasonStore
import adapter.ViewType
import app.mining.ui.FoodViewType
import app.mining.ui.FoodWillExpireViewType
import app.mining.ui.GetFoodButtonViewType
import app.mining.ui.MonsterViewType
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.monster.MonsterFoodStats
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.ui.dialog.MonsterMintDialog
import app.ui.dialog.MonsterSelectDialog
import com.syvaza.arc8.android.app.ui.fragment.HomeFragment
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.TutorialView
import com.syvaza.arc8.android.app.ui.view.mining.MiningInfoView
import com.syvaza.arc8.android.app.ui.view.monster.MonsterStatsView
import app.util.AppUtils
import app.viewmodel.InventoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ConcurrentModificationException

/**
 * Implements four callback interfaces so list items, dialogs and the view model can call straight
 * back into this fragment. Every cast of activity to MainActivityTabBar below requires the host
 * activity to be that class.
 */
class MonsterHomeFragment : BaseDataBindingFragment<DashboardBinding>(),
    FoodViewType.FoodCallback,
    InventoryViewModel.FeedCallback,
    MonsterViewType.MonsterCallback,
    MonsterMintDialog.MintListener
{
    companion object Factory {
        /**
         * Sets homeFragment after construction with apply; a fragment built without this factory
         * keeps homeFragment null.
         */
        fun create(homeFragment: HomeFragment): MonsterHomeFragment {
            return MonsterHomeFragment().apply {
                this.homeFragment = homeFragment
            }
        }
    }

    // Read only by the loading observer to stop the parent's refresh indicator; the safe call
    // skips it when null.
    var homeFragment: HomeFragment? = null
    private val viewModel: InventoryViewModel by viewModel()
    // False until the page is first shown; setMenuVisibility uses it to choose between a full
    // reload on the first show and a plain rebind afterwards.
    private var menuShown = false

    // Holds the food token of the feed request in flight. onFoodClick ignores taps while it is
    // non-null, and onMonsterUpdated deducts it and then clears it, so only one feed runs at a
    // time.
    private var selectedToken: VirtualToken? = null

    // Rebinds the mining info view to the most recent locked slot; it is called after every
    // completed load, so a slot change shows up without recreating the view.
    private fun setupMiningSlotView() {
        val slot = viewModel.findLatestLockedSlot()
        vb.miningInfoView.bindSlot(slot, object : MiningInfoView.ActionCallback {
            override fun onTriggered() {
                findNavController().navigateSafely(NavActions.actionOnly())
            }
        })
    }

    // Created lazily and shared: setupFoodList attaches it, refreshMonsterState replaces its
    // items, and showTutorialIfNeeded reads them.
    private val adapter by lazyNone { BindingListAdapter() }

    private fun setupFoodList() {
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        vb.historyList.layoutManager = mLayoutManager
        vb.historyList.adapter = adapter
        vb.historyList.setHasFixedSize(true)
    }

    // Set when the tutorial is requested during a load; refreshMonsterState consumes it after the
    // next load and retries the tutorial.
    var pendingRefresh = false

    // The no-argument Handler binds to the Looper of the thread that builds the fragment. Each
    // post is preceded by removeCallbacks, so at most one cooldownRefresh waits here, and
    // onDestroy drops it.
    private val cooldownHandler = Handler()
    // Reloads monster data once a feeding cooldown has passed, and catches and ignores any
    // exception the reload throws.
    private val cooldownRefresh = Runnable {
        try {
            viewModel.refreshMonsterData()
        } catch (e: Exception) {
        }
    }

    // Wires every listener once per inflated root view. onCreateView calls it only on first
    // inflation, not when it reuses rootView. The three text taps play the named animations on the
    // activity's messageStore.
    private fun setWidgets() {
        vb.tipText.setOnClickListener {
            if (activity != null) {
                val mainActivityTabBar = activity as MainActivityTabBar
                mainActivityTabBar.messageStore.playMonsterAnimation("happy", null)
            }
        }
        vb.timerText.setOnClickListener {
            if (activity != null) {
                val mainActivityTabBar = activity as MainActivityTabBar
                mainActivityTabBar.messageStore.playMonsterAnimation("sad", null)
            }
        }
        vb.statusText.setOnClickListener {
            if (activity != null) {
                val mainActivityTabBar = activity as MainActivityTabBar
                mainActivityTabBar.messageStore.playMonsterAnimation("idle", null)
            }
        }
        setupFoodList()

        vb.labelText.setOnClickListener {
            openMonsterSelector()
        }

        // With no wallets loaded, the tap only fetches them, and a second tap is needed once they
        // arrive. With wallets present, onRefresh opens the mint sheet. The let guard also meets
        // onRefresh's need for a non-null selection.
        vb.upgradeButton.setOnClickListener {
            viewModel.selectedMonster?.let {
                if (viewModel.wallets.isEmpty()) {
                    viewModel.refreshWallet()
                } else {
                    onRefresh()
                }
            }
        }

        // Makes the selected monster the active one through setActiveMonster.
        vb.miningButton.setOnClickListener {
            viewModel.selectedMonster?.let {
                setActiveMonster(it)
            }
        }

        vb.divider.setOnClickListener {

        }

        AppUtils.setLinearGradientText(
            vb.activeMonsterText,
            R.color.purple200,
            R.color.purple500,
            requireContext()
        )

        vb.monsterInfoBtn.addPressScaleEffect()
        vb.monsterInfoBtn.setOnClickListener {
            viewModel.selectedMonster?.let {
                findNavController().navigateSafely(AppNavDirections.monsterDetail(it))
            }
        }

        vb.miningPanel.addPressScaleEffect()

        vb.miningPanel.setOnClickListener {
            findNavController().navigateSafely(NavActions.actionOnly())
        }

        vb.miningMonsterBadge.addPressScaleEffect()
        vb.miningMonsterBadge.setOnClickListener {
            findNavController().navigateSafely(NavActions.actionOnly())
        }

        vb.statsLayout.addPressScaleEffect()
        vb.statsLayout.setOnClickListener {
            viewModel.selectedMonster?.let {
                // The stats and parts layouts open the same destination and differ only in the tab
                // index they pass.
                findNavController().navigateSafely(AppNavDirections.monsterStats(it, MonsterStatsView.getStatsTabIndex())
                )
            }
        }

        vb.partsLayout.addPressScaleEffect()
        vb.partsLayout.setOnClickListener {
            viewModel.selectedMonster?.let {
                findNavController().navigateSafely(AppNavDirections.monsterStats(it, MonsterStatsView.getPartsTabIndex())
                )
            }
        }

        vb.footerLayout.setOnClickListener {
            viewModel.selectedMonster?.let {
                findNavController().navigateSafely(AppNavDirections.monsterDetail(it))
            }
        }

        // Scrolls the home pager to the Beasts tab, the same target as the get-food item in the
        // strip.
        vb.sendButton.setOnClickListener {
            (activity as MainActivityTabBar).scrollHomeTo(HomeTabFragment.getBeastsTabIndex())
        }

        // Opens the marketplace link read from remote config in a custom tab.
        vb.refreshButton.setOnClickListener {
            AppUtils.openUrlInCustomTab(
                requireContext(),
                RemoteConfigHelper.getRemoteConfigString("app_beast_nft_marketplace_link")
            )
        }

        vb.claimButton.setOnClickListener {
            openMonsterSelector()
        }

        // A remote flag equal to 1 hides the mining info view. Any other value, including the
        // default 0, shows it.
        vb.miningInfoView.visibility = if (RemoteConfigHelper.getRemoteConfigIntOrDefault("app_beasts_mining_bonus_coming_soon", 0) == 1) View.GONE else View.VISIBLE
    }

    // Can run more than once, because onCreateView calls it both on first inflation and when
    // rootView is reused. Each time it observes against the current viewLifecycleOwner, after
    // passing the view model to the base initObserver.
    private fun observeViewModel() {
        super.initObserver(viewModel)

        // Only the change to not-loading does work; true values are ignored. The order is: bind
        // the header, rebuild the strip, stop the parent refresh, hide the spinner, then rebind
        // the mining slot.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (!it) {
                viewModel.selectedMonster?.let {
                    bindMonster(it, false)
                }

                refreshMonsterState()
                homeFragment?.stopRefreshing()
                vb.loadingView.visibility = View.GONE
                setupMiningSlotView()
            }
        }
    }

    // Rebuilds the food strip and chooses which of the mining, cooldown and boost cards is
    // visible. The items are an optional expiry warning first, then the food tokens, then the
    // get-food button last. The list is therefore never empty afterwards, and its first item may
    // be the warning.
    private fun refreshMonsterState() {
        try {
            val viewTypes = ArrayList<ViewType>()

            val season = SeasonStore.loadSeason(requireContext())

            // Example: a value of 3 sets the threshold to 3 × 86,400,000 = 259,200,000 ms, so the
            // warning appears when the season ends in under three days. The default 0 turns the
            // warning off.
            val daysEnding = RemoteConfigHelper.getRemoteConfigIntOrDefault("app_food_expiration_warning_show_days", 0)
            if (daysEnding > 0 && viewModel.selectedMonster?.feedingAvailable == true && season != null && DateUtils.getRemainingMillis(
                    season.endTimestamp
                ) < (daysEnding * 86400000L)
            ) {
                viewTypes.add(FoodWillExpireViewType(season.endTimestamp))
            }

            // Null tokens and tokens with a zero amount get no item. The emptiness check below
            // tests the raw foodTokens list, not the filtered items.
            for (foodToken in viewModel.foodTokens) {
                if (foodToken != null && foodToken.amountMicroTokens > 0L) {
                    viewTypes.add(FoodViewType(foodToken, this, true))
                }
            }

            viewTypes.add(GetFoodButtonViewType(object : GetFoodButtonViewType.GetFoodCallback {
                override fun onGetFood(context: Context) {
                    (activity as MainActivityTabBar).scrollHomeTo(HomeTabFragment.getBeastsTabIndex())
                }
            }))

            adapter.replaceItems(viewTypes)

            if (viewModel.foodTokens.isEmpty()) {
                vb.divider.visibility = View.GONE
                vb.historyList.visibility = View.GONE
            }

            // All three cards are reset to GONE before the branches, so only the branch taken can
            // show one of them.
            vb.miningCard.visibility = View.GONE
            vb.miningPanel.visibility = View.GONE
            vb.boostCard.visibility = View.GONE

            // A monster in a mining slot shows the mining panel and dims the list to half alpha.
            // If it has a feeding cooldown, the time left is shown and a refresh is scheduled 2 s
            // after the cooldown ends. For example, 60,000 ms remaining posts the refresh at
            // 62,000 ms.
            if (viewModel.selectedMonster?.miningSlot != null) {
                vb.miningPanel.visibility = View.VISIBLE
                vb.historyList.alpha = 0.5f
                vb.divider.visibility = View.VISIBLE
                viewModel.selectedMonster?.feedingCooldownTimestamp?.let { value ->
                    vb.coinsText.text =
                        DateUtils.formatTimeLeft(viewModel.selectedMonster?.feedingCooldownTimestamp!!)

                    val duration = DateUtils.getRemainingMillis(value)

                    if (duration > 0) {
                        cooldownHandler.removeCallbacks(cooldownRefresh)
                        cooldownHandler.postDelayed(cooldownRefresh, duration + 2000)
                    }
                }
            } else {
                // For a monster not in a slot, three cases are checked in order. A running general
                // cooldown hides the list and bonus card. No food plus a non-null
                // feedingsToNextStage shows the bonus card. Anything else shows the list and then
                // works out the feeding state.
                if (DateUtils.getRemainingMillis(viewModel.selectedMonster?.cooldownTimestamp) > 0) {
                    vb.historyList.visibility = View.GONE
                    vb.bonusCard.visibility = View.GONE
                } else if (viewModel.foodTokens.isEmpty() && viewModel.selectedMonster?.feedingsToNextStage != null) {
                    vb.bonusCard.visibility = View.VISIBLE
                    vb.historyList.visibility = View.GONE
                } else {
                    vb.bonusCard.visibility = View.GONE
                    vb.historyList.visibility = View.VISIBLE

                    // The labelled run lets the cooldown case return@feeding and skip the
                    // boost-card logic below it.
                    run feeding@{
                        if (viewModel.selectedMonster?.feedingCooldownTimestamp != null && viewModel.selectedMonster?.feedingAvailable == false) {
                            // The cooldown card is shown only when the current stored season
                            // matches either the monster's seasonId or its nested season id.
                            // Otherwise control falls through to the boost and normal logic.
                            if (season?.id == viewModel.selectedMonster?.seasonId || season?.id == viewModel.selectedMonster?.season?.id) {
                                val duration =
                                    DateUtils.getRemainingMillis(viewModel.selectedMonster?.feedingCooldownTimestamp)
                                // The cooldown has already passed but feeding is still marked
                                // unavailable, so data is reloaded. The card still shows the old
                                // timestamp until the observer rebinds.
                                if (duration < 0) {
                                    viewModel.refreshMonsterData()
                                }
                                vb.miningCard.visibility = View.VISIBLE
                                vb.historyList.alpha = 0.5f
                                vb.divider.visibility = View.VISIBLE
                                vb.coinsText.text =
                                    DateUtils.formatTimeLeft(viewModel.selectedMonster?.feedingCooldownTimestamp!!)

                                val duration2 =
                                    DateUtils.getRemainingMillis(viewModel.selectedMonster?.feedingCooldownTimestamp!!)

                                if (duration2 > 0) {
                                    cooldownHandler.removeCallbacks(cooldownRefresh)
                                    cooldownHandler.postDelayed(cooldownRefresh, duration2 + 2000)
                                }

                                return@feeding
                            }
                        }

                        // Feeding that is unavailable without a current-season cooldown shows the
                        // boost card. Otherwise the list returns to full opacity and the divider
                        // is hidden.
                        if (viewModel.selectedMonster?.feedingAvailable == false) {
                            vb.boostCard.visibility = View.VISIBLE
                            vb.historyList.alpha = 0.5f
                            vb.divider.visibility = View.VISIBLE
                        } else {
                            vb.historyList.alpha = 1.0f
                            vb.divider.visibility = View.GONE
                        }
                    }
                }
            }

            // Retries the tutorial 100 ms after the strip has been rebuilt, so
            // showTutorialIfNeeded reads the new adapter items.
            if (pendingRefresh) {
                pendingRefresh = false
                Handler().postDelayed({
                    showTutorialIfNeeded()
                }, 100)
            }
        } catch (exception: ConcurrentModificationException) {
        }
    }

    // Opens the mint sheet with the selected monster and the loaded wallets. It needs
    // selectedMonster to be non-null, which the upgradeButton listener checks before calling.
    override fun onRefresh() {
        if (activity != null) {
            val mainActivityTabBar = activity as MainActivityTabBar
            mainActivityTabBar.showSheet(
            MonsterMintDialog.create(
                    viewModel.selectedMonster!!,
                    viewModel.wallets,
                    this
                )
            )
        }
    }

    // Rebinds the views from the current selection without reloading, and does nothing when no
    // monster is selected.
    fun refreshMonster() {
        viewModel.selectedMonster?.let {
            bindMonster(it, false)
        }
    }

    // Exactly one of headerLayout, miningButton and miningMonsterBadge ends up visible. Which one
    // depends on whether the monster is active, and if it is inactive, on whether it holds a
    // mining slot.
    fun bindMonster(monster: Monster, evolved: Boolean) {
        vb.countText.text = monster.name

        if (monster.active) {
            vb.miningMonsterBadge.visibility = View.GONE
            vb.headerLayout.visibility = View.VISIBLE
            vb.miningButton.visibility = View.GONE
        } else {
            if (monster.miningSlot == null) {
                vb.miningMonsterBadge.visibility = View.GONE
                vb.headerLayout.visibility = View.GONE
                vb.miningButton.visibility = View.VISIBLE
            } else {
                vb.miningMonsterBadge.visibility = View.VISIBLE
                vb.headerLayout.visibility = View.GONE
                vb.miningButton.visibility = View.GONE
            }
        }

        // This visibility of scoreText is provisional. The arena check at the end of the method
        // sets it again, and that later setting wins.
        if (monster.season == null) {
            vb.scoreText.visibility = View.GONE
        } else {
            vb.scoreText.visibility = View.VISIBLE
            vb.scoreText.text = DateUtils.formatTimeLeft(monster.season!!.endTimestamp)
        }

        // When feedingsToNextStage is null, the rarity layout and image replace the ad frame and
        // bonus card; otherwise the ad frame is shown.
        if (monster.feedingsToNextStage == null) {
            vb.rarityLayout.visibility = View.VISIBLE
            vb.monsterImage.setImageResource(monster.rarityImage)
            vb.valueText.text = monster.rarityTextual
            vb.adFrame.visibility = View.GONE
            vb.bonusCard.visibility = View.GONE
        } else {
            vb.rarityLayout.visibility = View.GONE
            vb.adFrame.visibility = View.VISIBLE
        }
        vb.monsterProgressView.updateProgress(monster, evolved)

        // An active cooldown, meaning a non-empty timestamp with time left, overrides the block
        // above. It hides rarityLayout even if that block just showed it, disables the mining
        // button and shows the summary card.
        if (TextUtils.isEmpty(monster.cooldownTimestamp)
                .not() && DateUtils.getRemainingMillis(monster.cooldownTimestamp) > 0
        ) {
            vb.summaryCard.visibility = View.VISIBLE
            vb.percentText.text =
                DateUtils.formatTimeLeft(monster.cooldownTimestamp!!)
            vb.miningButton.applyState(ButtonView.STATE_DISABLED)
            vb.rarityLayout.visibility = View.GONE
            vb.historyList.visibility = View.GONE
            vb.energyCard.visibility = View.GONE
            vb.adFrame.visibility = View.VISIBLE
            vb.infoCard.visibility = View.GONE
        } else {
            vb.miningButton.applyState(ButtonView.STATE_NORMAL)
            vb.summaryCard.visibility = View.GONE

            // With no cooldown and no further stage, a monster without nftTokenId shows the energy
            // card. That card holds closeButton if the view model already has the monster, and
            // otherwise the upgrade button or the coming-soon frame, chosen by a remote flag. A
            // monster with a token id shows infoCard instead.
            if (monster.feedingsToNextStage == null) {
                if (TextUtils.isEmpty(monster.nftTokenId)) {
                    vb.energyCard.visibility = View.VISIBLE

                    if (viewModel.hasMonster(monster.id)) {
                        vb.closeButton.visibility = View.VISIBLE
                        vb.upgradeButton.visibility = View.GONE
                    } else {
                        vb.closeButton.visibility = View.GONE

                        if (RemoteConfigHelper.getRemoteConfigIntOrDefault("app_beasts_create_nft_coming_soon", 0) == 1) {
                            vb.upgradeButton.visibility = View.GONE
                            vb.rewardFrame.visibility = View.VISIBLE
                        } else {
                            vb.upgradeButton.visibility = View.VISIBLE
                            vb.rewardFrame.visibility = View.GONE
                        }
                    }

                    vb.infoCard.visibility = View.GONE
                } else {
                    vb.energyCard.visibility = View.GONE
                    vb.infoCard.visibility = View.VISIBLE
                }
            } else {
                vb.energyCard.visibility = View.GONE
                vb.infoCard.visibility = View.GONE
            }
        }

        vb.totalText.visibility = if (monster.isNew) View.VISIBLE else View.GONE
        // The total is freeEnergy plus the monster's bonus, and the remaining amount subtracts
        // usedEnergy. For example, free 10, bonus 5 and used 4 give 15 total and 11 remaining.
        vb.energyView.populateEnergy(
            viewModel.freeEnergy + monster.energyBonus,
            viewModel.freeEnergy + monster.energyBonus - viewModel.usedEnergy,
            32,
            0
        )

        // The monster is pushed to messageStore only in INVENTORY mode, which showInventory sets.
        if ((activity as MainActivityTabBar).messageStore.state == MonsterFragment.MonsterMode.INVENTORY) {
            (activity as MainActivityTabBar).messageStore.updateMonster(monster, true)
        }
        vb.iconImage.setImageResource(monster.backgroundImage)

        // Arena styling applies when the monster still has stages and its season id equals the
        // stored season's id. If the monster has no season and none is stored, both sides are null
        // and compare equal, so the arena branch is taken.
        if (monster.feedingsToNextStage != null && monster.season?.id == SeasonStore.loadSeason(
                requireContext()
            )?.id
        ) {
            vb.nameText.text = getString(R.string.arena)
            vb.rankText.visibility = View.VISIBLE
            vb.scoreText.visibility = View.VISIBLE
            vb.avatarImage.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.orange200),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            vb.nameText.text = getString(R.string.evolving)
            vb.rankText.visibility = View.GONE
            vb.scoreText.visibility = View.GONE
            vb.avatarImage.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    // Returns early if messageStore is already in INVENTORY mode, so repeated shows do not re-add
    // it. Otherwise it removes messageStore if it is attached and flushes that removal with
    // executePendingTransactions, so the same instance can be added again to container_2. Any
    // exception is caught, which leaves the mode unchanged if the failure comes before the
    // assignment.
    fun showInventory() {
        if ((activity as MainActivityTabBar).messageStore.state == MonsterFragment.MonsterMode.INVENTORY) {
            return
        }

        try {
            if ((activity as MainActivityTabBar).messageStore.isAdded()) {
                val ft: FragmentTransaction =
                    requireActivity().getSupportFragmentManager().beginTransaction()
                ft.remove((activity as MainActivityTabBar).messageStore).commit()
                requireActivity().getSupportFragmentManager().executePendingTransactions()
            }
            val fragmentManager: FragmentManager =
                requireActivity().getSupportFragmentManager()
            val ft: FragmentTransaction = fragmentManager.beginTransaction()
            ft.setReorderingAllowed(true)
            ft.add(
                R.id.container_2, (activity as MainActivityTabBar).messageStore
            )
            ft.commit()
            (activity as MainActivityTabBar).messageStore.state = MonsterFragment.MonsterMode.INVENTORY
            Log.e(
                "CONSOLE: " + "INVENTORY:",
                "show selecter monster " + viewModel.selectedMonster?.id
            )
            (activity as MainActivityTabBar).messageStore.showInactiveMonster()
            vb.iconImage.setImageResource(
                (activity as MainActivityTabBar).messageStore.getBackgroundImageId(
                    false
                )
            )
        } catch (e: Exception) {
        }
    }

    // Taps that arrive while selectedToken is set are ignored until onMonsterUpdated clears it.
    override fun onFoodClick(virtualToken: VirtualToken) {
        if (selectedToken == null) {
            selectedToken = virtualToken
            viewModel.feedMonster(virtualToken)
        }
    }

    // Runs only when loading is exactly false; a null or true value takes the else branch, which
    // reloads and sets pendingRefresh. It uses the first item, or the second if the first is the
    // expiry warning. The tooltip appears only for a food item whose image centre has a non-zero
    // first coordinate. Dismissing the tooltip feeds that token and stores the tutorial flag.
    fun showTutorialIfNeeded() {
        if (viewModel.loadingLiveData.value == false) {
            if (adapter.itemCount > 0) {
                var food = adapter.items[0]
                if (food is FoodWillExpireViewType) {
                    if (adapter.itemCount >= 2) {
                        food = adapter.items[1]
                    }
                }

                if (food is FoodViewType && food.getFoodImageCenter()[0] != 0) {
                    (activity as MainActivityTabBar).showTutorialTooltip(
                        food.getFoodImageCenter(),
                        TutorialView.radiusSmall,
                        getString(R.string.tap_food_to_feed_your_monster),
                        object : TutorialView.Callback {
                            override fun onDismissed() {
                                onFoodClick(food.getVirtualToken())
                                viewModel.prefsProvider.putBoolean(AppPrefs.keyShowEvolutionTutorial, true)
                            }
                        })
                }
            }
        } else {
            pendingRefresh = true
            reloadData()
        }
    }

    override fun isRefreshable(): Boolean {
        return true
    }

    // Starts a full reload; the loading observer rebinds everything once the flag turns false.
    override fun reloadData() {
        viewModel.refreshMonsterData()
    }

    // Selects the chosen monster; the mining slot argument is not used.
    override fun onMonsterSelected(monster: Monster, selectedMiningSlot: MiningSlot?) {
        viewModel.selectMonster(monster)
    }

    // Marks keyRefreshPlay. While a feed is in flight, it deducts the token locally and rebuilds
    // the strip before the eating animation, whose ticker comes from that token.
    override fun onMonsterUpdated(monster: Monster, newMonster: Monster) {
        val prefs = viewModel.prefsProvider
        prefs.putBoolean(AppPrefs.keyRefreshPlay, true)

        if (viewModel.selectedMonster != null && activity != null) {
            if (selectedToken != null) {
                viewModel.deductFood(selectedToken!!)
                refreshMonsterState()
            }
            (activity as MainActivityTabBar).messageStore.playMonsterAnimation("eating", selectedToken?.currency?.ticker)

            // Evolution is detected as a change in step. After the animation delay, the evolution
            // screen receives the energy totals before and after: free 10 with a bonus going from
            // 2 to 5 gives 12 and 15. Food stats fall back to zeros when missing.
            val evolved = monster.step != newMonster.step

            if (evolved) {
                Handler().postDelayed({
                    try {
                        findNavController().navigateSafely(AppNavDirections.evolution(
                                monster,
                                newMonster,
                                viewModel.freeEnergy + monster.energyBonus,
                                viewModel.freeEnergy + newMonster.energyBonus,
                                viewModel.foodStats ?: MonsterFoodStats(0, 0, 0, 0),
                                viewModel.monsters.size
                            )
                        )
                    } catch (e: Exception) {
                    }
                }, AppConfig2.animationDelay())
                vb.monsterProgressView.updateProgress(monster, evolved)
            } else {
                bindMonster(viewModel.selectedMonster!!, evolved)
            }

            // Cleared after both branches, which allows the next food tap.
            selectedToken = null

            vb.divider.visibility = View.VISIBLE

            // Shows the divider for one animation delay and then hides it again.
            Handler().postDelayed({
                vb.divider.visibility = View.GONE
            }, AppConfig2.animationDelay())
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_inventory
    }

    // Drops any pending cooldown refresh before the fragment is destroyed.
    override fun onDestroy() {
        cooldownHandler.removeCallbacks(cooldownRefresh)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setUserVisibleHint(false)
        // A view that already exists is reused: only the observers are registered again against
        // the new view lifecycle, and binding and listeners are skipped.
        if (rootView != null) {
            observeViewModel()
            return rootView
        }
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.model = viewModel
        vb.fragment = this
        // Registers this fragment for feeding results, then observes and wires the widgets.
        viewModel.feedCallback = this

        observeViewModel()

        setWidgets()

        return rootView
    }

    // Does nothing before the first inflation. If the inventory refresh flag is set, it is cleared
    // and the data reloaded; otherwise the views are only rebound.
    fun resumeTutorial() {
        if (rootView != null) {
            if (viewModel.prefsProvider.getBoolean(AppPrefs.keyRefreshInventory, false)) {
                viewModel.prefsProvider.putBoolean(AppPrefs.keyRefreshInventory, false)
                viewModel.refreshMonsterData()
            } else {
                refreshMonster()
            }
        }
    }

    override fun onSelectionCleared() {
        // Goes back first, then closes the secondary screen. The second call uses a non-null cast
        // of activity.
        activity?.onBackPressed()
        (activity as MainActivityTabBar).closeSecondaryScreen()
    }

    // On every show it logs a screen view and ensures inventory mode. It reloads on the first
    // show, or when the refresh flag is set, and resets that flag. The else branch also runs when
    // the page is hidden, rebinding if the page was shown before and a monster is selected.
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        if (menuVisible) {
            viewModel.logEventProvider.logScreenView()
            showInventory()
        }

        if (menuVisible && (!menuShown || viewModel.prefsProvider.getBoolean(
                AppPrefs.keyRefreshInventory,
                false
            ))
        ) {
            menuShown = true
            viewModel.prefsProvider.putBoolean(AppPrefs.keyRefreshInventory, false)
            viewModel.refreshMonsterData()
        } else if (menuShown && viewModel.selectedMonster != null) {
            refreshMonster()
        }
    }

    override fun onMintSuccess() {
        if (viewModel.selectedMonster != null) {
            (activity as MainActivityTabBar).showDialog(
                    MonsterDialog.create(viewModel.selectedMonster!!)
            )
        }
    }

    // The buttons switch to the minted state before the mint request starts.
    override fun onMintConfirmed(monster: Monster, address: String) {
        vb.upgradeButton.visibility = View.GONE
        vb.closeButton.visibility = View.VISIBLE
        viewModel.mintMonster(monster, address)
    }

    // Selects the monster by id and sets the same keyRefreshPlay flag that onMonsterUpdated sets.
    fun setActiveMonster(monster: Monster) {
        viewModel.selectMonsterById(monster.id)

        viewModel.prefsProvider.putBoolean(AppPrefs.keyRefreshPlay, true)
    }

    // Opens the selector in active-monster mode with the monster list and energy counts, passing
    // this fragment as its listener.
    private fun openMonsterSelector() {
        (activity as MainActivityTabBar).showSheet(
            MonsterSelectDialog.create(
                viewModel.monsters,
                this,
                viewModel.freeEnergy,
                viewModel.usedEnergy,
                MonsterSelectDialog.SelectionMode.SELECT_ACTIVE_MONSTER
            )
        )
    }
}
