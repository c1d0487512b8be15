/*
 * Shows the user's mining slots in a two-column grid and sends each tap either to the view model
 * or to a dialog hosted by MainActivityTabBar. onCreateView binds the view model and starts
 * observing the loading flag. It then sets up the grid and header, builds the list once from the
 * slots already held, and asks the view model to refresh. Each time loading finishes,
 * updateSlotCounts recounts the slots, rewrites the header and rebuilds the adapter items through
 * setupSlotList. A pending reward is shown once and then cleared. The dialogs report back through
 * onMonsterSelected and onRemoveMonster, which hand the chosen slot to the view model.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.currency.adapter.BindingListAdapter
import app.databinding.MiningBinding
import app.dialog.CoinsDialog
import app.dialog.GemsDialog
import app.dialog.MiningSlotDialog
import app.dialog.MonsterRemoveDialog
import app.dialog.UsersCountDialog
import app.mining.ui.MiningSlotViewType
import app.mining.ui.MonsterViewType
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import app.navigation.MiningSessionDirections
import app.ui.dialog.MonsterSelectDialog
import app.util.AppUtils
import app.viewmodel.MiningViewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.currency.Token.TokenType
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements both dialog callbacks, so the monster select sheet and the remove dialog call back
 * into this fragment, which then acts through its view model.
 */
class MiningFragment : BaseDataBindingFragment<MiningBinding>(), MonsterViewType.MonsterCallback,
    MonsterRemoveDialog.RemoveCallback {

    private val viewModel: MiningViewModel by viewModel()
    /**
     * One adapter instance is kept for the fragment's life; setupSlotList only replaces its items,
     * so the adapter attached in setupViews stays valid across rebuilds.
     */
    private val slotAdapter by lazyNone { BindingListAdapter() }
    override fun isRefreshable() = true
    /**
     * Pops the current entry and then dismisses the activity overlay; nothing happens while the
     * fragment is detached, and the cast assumes the host is MainActivityTabBar.
     */
    override fun onSelectionCleared() {
        activity?.let {
            activity?.onBackPressed()
            (activity as MainActivityTabBar).dismissOverlay()
        }
    }

    private fun setupSlotList() {
        // Centralized slot interaction handler
        val slotListener = object : MiningSlotViewType.SlotListener {
            override fun onSlotSelected(miningSlot: MiningSlot) {
                this@MiningFragment.onSlotSelected(miningSlot)
            }

            override fun onSlotUnlockRequested(miningSlot: MiningSlot) {
                (activity as MainActivityTabBar).apply {
                    showDialog(MiningSlotDialog.create(miningSlot, object : MiningSlotDialog.SlotCallback {
                        override fun onSlotSelected(miningSlot: MiningSlot) {
                            // first check if user has the money
                            val assetsInfo = (this@MiningFragment.activity as MainActivityTabBar).getAssetsLiveData().value
                            // The slot unlocks when assets are not loaded yet, when the slot has
                            // no unlock price, or when haveEnough is true; only a known shortfall
                            // opens a top-up dialog instead.
                            if (assetsInfo != null && miningSlot.unlockPrice?.haveEnough(assetsInfo) == false) {
                                // Here unlockPrice is non-null because haveEnough returned false,
                                // and its token type picks the gem or coin dialog; any other token
                                // type shows nothing.
                                if (miningSlot.unlockPrice.tokenType == TokenType.GEM) {
                                    (this@MiningFragment.activity as MainActivityTabBar).showDialog(
                                        GemsDialog.create(
                                            assetsInfo.gems.tokenInt,
                                            false,
                                            object : GemsDialog.ActionCallback {
                                                override fun onAction() {
                                                    (this@MiningFragment.activity as MainActivityTabBar).dismissOverlay()
                                                } }
                                        )
                                    )
                                }
                                if (miningSlot.unlockPrice.tokenType == TokenType.COIN) {
                                    (this@MiningFragment.activity as MainActivityTabBar).showDialog(CoinsDialog.create(assetsInfo.coins.tokenInt))
                                }
                            } else {
                                // enough money so unlock slot
                                this@MiningFragment.viewModel.unlockSlot(miningSlot)
                            }
                        }
                    }))
                }
            }

            override fun onSlotDetailsRequested(miningSlot: MiningSlot) {
                // The tapped slot is passed as the navigation argument of the mining session
                // screen.
                findNavController().navigateSafely(MiningSessionDirections.showMiningSession(miningSlot))
            }

            override fun onMonsterSelectRequested(miningSlot: MiningSlot) {
                (activity as MainActivityTabBar).apply {
                    // The sheet receives the monster list, the energy totals and the slot, and
                    // reports the choice through onMonsterSelected together with that same slot.
                    showSheet(
                        MonsterSelectDialog.create(
                            this@MiningFragment.viewModel.monsters,
                            this@MiningFragment, this@MiningFragment.viewModel.totalEnergy, this@MiningFragment.viewModel.usedEnergy, MonsterSelectDialog.SelectionMode.SELECT_MONSTER_FOR_MINT, miningSlot
                        )
                    )
                }
            }
        }

        // Every rebuild creates a fresh view type for each slot, and all of them share the single
        // listener above.
        val items = viewModel.miningSlots.map { 
            MiningSlotViewType(it, slotListener)
        }
        
        slotAdapter.replaceItems(items)
    }

    private fun observeCurrencyState() {
        // Base observers are registered before the loading observer below.
        super.initObserver(viewModel)
        // Acts only when loading turns false; observing with viewLifecycleOwner stops the updates
        // once the view is destroyed.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (!isLoading) {
                vb.loadingView.visibility = View.GONE
                updateSlotCounts()
                if (viewModel.currentReward != null) {
                    (this.activity as MainActivityTabBar).claimRewardBoxView.showCustomReward(
                        viewModel.currentReward!!,
                        null
                    )
                    // Clearing the reward after showing it stops the next finished load from
                    // showing it a second time.
                    viewModel.currentReward = null
                }
            }
        }
    }

    private fun onSlotSelected(miningSlot: MiningSlot) {
        val slot = miningSlot
        // A slot ready to claim is claimed directly; any other tap offers to remove the slot's
        // monster.
        if (slot.isMiningReadyToClaim()) {
            viewModel.claimReward(slot)

        } else {
            (this.activity as MainActivityTabBar).showDialog(
                MonsterRemoveDialog.create(slot, this)
            )
        }
    }

    // Counts occupied and unlocked slots, then rebuilds the slot list
    private fun updateSlotCounts() {
        // Example: three slots, two of them unlocked, with one monster placed, give the header
        // "1/2".
        var occupied = 0
        var unlocked = 0
        viewModel.miningSlots.forEach { slot ->
            if (slot.monsterInSlot != null) occupied++
            if (slot.isUnlocked) unlocked++
        }
        vb.headerText.text = "$occupied/$unlocked"
        // Stops the pull-to-refresh spinner, since the recount finishes synchronously.
        vb.refreshLayout.isRefreshing = false
        setupSlotList()
    }

    private fun setupViews(vb: MiningBinding) {
        vb.refreshLayout.setProgressViewOffset(false, 0, AppUtils.dpToPx(120, requireContext()))
        // Pull to refresh only recounts and rebuilds from the slots already held; it does not call
        // viewModel.refresh().
        vb.refreshLayout.setOnRefreshListener { updateSlotCounts() }
        vb.recyclerView.layoutManager = GridLayoutManager(context, 2)
        vb.recyclerView.adapter = slotAdapter
        vb.recyclerView.isNestedScrollingEnabled = false
        // Fixed size is allowed because the list sits inside a non-scrolling nested layout.
        vb.recyclerView.setHasFixedSize(true)
        vb.usersCountLayout.addPressScaleEffect()
        vb.usersCountLayout.setOnClickListener { 
            (activity as MainActivityTabBar).showDialog(UsersCountDialog.create())
        }
    }

    override fun layoutId() = R.layout.fragment_mining

    override fun reloadData() {
        // Fresh data reaches the screen through the loading observer, not through a return value.
        viewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.fragment = this
        observeCurrencyState()
        setupViews(vb)
        // Shows whatever slots the view model already holds before refresh results arrive; the
        // observer rebuilds the list again once loading ends.
        updateSlotCounts()
        viewModel.refresh()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A monster with no slot is assigned to the tapped slot; a monster that already has one routes
     * the slot through onSlotSelected, which claims or offers removal. A null slot does nothing.
     */
    override fun onMonsterSelected(monster: Monster, miningSlot: MiningSlot?) {
        miningSlot?.let { slot ->
            if (monster.miningSlot == null) {
                // assign monster to slot
                viewModel.assignMonster(monster, slot)
            } else {
                onSlotSelected(slot)
            }
        }
    }

    override fun onRemoveMonster(miningSlot: MiningSlot) {
        // Removal is delegated to the view model, and the list updates once loading ends.
        viewModel.removeMonster(miningSlot)
    }
}
