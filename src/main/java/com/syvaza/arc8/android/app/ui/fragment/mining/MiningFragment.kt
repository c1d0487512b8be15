/*
 * Builds the mining screen around GmeeMiningViewModel. onCreateView binds the view model, sets up
 * the list and refresh controls, registers this fragment as the listener for the five row view
 * holders, and starts a refresh. Each time the view model emits a new item list, the fragment
 * first checks whether a finished mining run should go to the result screen. Otherwise it fills
 * the adapter, may show the contest message and a new-member sheet, and hides the progress bar.
 * Row callbacks either forward to the view model or open screens and sheets through
 * MainActivityTabBar, so the fragment expects that activity as its host.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import adapter.ViewType
import app.currency.adapter.BindingListAdapter
import app.nav.util.lazyNone
import app.nav.util.addPressScaleEffect
import app.nav.util.navigateSafely
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.adapter.items.mining.GameListViewHolder
import com.syvaza.arc8.android.app.adapter.items.mining.MenuListViewHolder
import com.syvaza.arc8.android.app.adapter.items.mining.MiningStateViewHolder
import com.syvaza.arc8.android.app.adapter.items.mining.MiningUserListViewHolder
import com.syvaza.arc8.android.app.adapter.items.mining.SecondaryActionViewHolder
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.util.AppUtils
import com.syvaza.arc8.android.app.components.sheets.MiningRulesSheet
import com.syvaza.arc8.android.app.components.sheets.MiningSheets
import com.syvaza.arc8.android.app.components.sheets.MiningTeamState
import com.syvaza.arc8.android.app.components.tabbar.TabBarAction
import app.databinding.FragmentGmeeMiningBinding
import com.syvaza.arc8.android.app.helpers.ConstantsProvider
import app.image.DateUtils
import com.syvaza.arc8.android.app.model.common.MediumItem
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.mining.MiningTier
import com.syvaza.arc8.android.app.model.mining.MiningUser
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.viewmodel.GmeeMiningViewModel
import kotlin.random.Random
import org.koin.androidx.viewmodel.ext.android.viewModel

class MiningFragment : BaseBindingFragment<FragmentGmeeMiningBinding>(),
    GameListViewHolder.Listener, MenuListViewHolder.Listener, MiningUserListViewHolder.Listener, MiningStateViewHolder.Listener,
    SecondaryActionViewHolder.Listener {
    private val viewModel by viewModel<GmeeMiningViewModel>()
    private val adapter by lazyNone { BindingListAdapter() }

    override fun layoutId(): Int = R.layout.fragment_gmee_mining

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The progress bar is shown only when no earlier root view existed, so a view rebuilt from
        // the back stack does not flash the loading state.
        val hadRootView = rootView != null
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.progressBar.visibility = if (hadRootView) View.GONE else View.VISIBLE

        vb.setData(viewModel)
        vb.setFragment(this)
        setupViews(vb)
        observeMiningData()
        // The fragment implements all five listener interfaces, so it is passed in every listener
        // slot.
        viewModel.setListeners(this, this, this, this, this)

        // The refresh starts after the observer is registered, so its result reaches the observer
        // in observeMiningData.
        viewModel.refresh()
        return rootView!!
    }

    override fun onSecondaryAction() {
        viewModel.secondaryAction()
    }

    private fun observeMiningData() {
        // initialize runs before items() is observed. The observer is tied to viewLifecycleOwner,
        // so observers from older views are dropped along with those views.
        viewModel.initialize()
        viewModel.items().observe(viewLifecycleOwner) { dataList ->
            if (viewModel.miningData() != null && viewModel.miningData()!!.mining != null) {
                // A mining run counts as finished once the time left until miningEnd is negative.
                // For example, an end one second in the past gives about -1000 ms.
                val miningFinished = DateUtils.getRemainingMillis(viewModel.miningData()!!.mining!!.miningEnd) < 0
                if (miningFinished) {
                    // If several tiers are flagged active, the last one in the list wins; with
                    // none flagged, the result screen is skipped.
                    var activeTier: MiningTier? = null
                    viewModel.miningData()!!.miningTiers.forEach { miningTier ->
                        if (miningTier.active) {
                            activeTier = miningTier
                        }
                    }
                    // With no active tier, both flags stay false and the list is shown instead of
                    // the result screen.
                    val isBelowUserCap = activeTier != null && viewModel.miningData()!!.mining!!.tokenCentsMinedInt < activeTier!!.tokenCentsCapPerUser
                    val isPoolAvailable = activeTier != null && activeTier!!.tokenCentsPoolRemaining > 0
                    // The result screen opens only if all three hold. For example, 500 cents mined
                    // against a cap of 1000, 20 cents left in the pool, and a miningEndDate still
                    // ahead all pass. The early return then skips the list update, the spinner
                    // reset and hiding the progress bar.
                    if (isBelowUserCap && isPoolAvailable && DateUtils.getRemainingMillis(viewModel.miningData()!!.miningEndDate) > 0) {
                        findNavController().navigateSafely(MiningFragmentDirections.actionToMiningResult())
                        return@observe
                    }
                }
            }

            // The message is shown while miningEndDate is still ahead, with the formatted time
            // left filled in. Nothing in this observer sets it back to GONE.
            if (viewModel.miningData() != null && DateUtils.getRemainingMillis(
                    viewModel.miningData()!!.miningEndDate
                ) > 0
            ) {
                vb.tvContestEndedMessage.visibility = View.VISIBLE
                vb.tvContestEndedMessage.text =
                    getString(
                        R.string.mining_contest_ended_message,
                        DateUtils.formatTimeLeft(viewModel.miningData()!!.miningEndDate)
                    )
            }
            // This stops the swipe spinner on every emission, whatever started the refresh.
            vb.swipeRefresh.isRefreshing = false
            // The cast assumes the emitted list is an ArrayList of ViewType.
            adapter.replaceItems(dataList as ArrayList<ViewType>)

            // This runs on every emission, so the sheet can appear again on each update while any
            // user is still flagged newMember.
            showNewMemberDialog()

            vb.progressBar.visibility = View.GONE
        }
    }

    /**
     * Gathers users flagged newMember and shows them in a MiningTeamState sheet with the
     * per-member rate percentage. Nothing is shown if there are no new members or no mining data
     * yet.
     */
    private fun showNewMemberDialog() {
        val newMembers = arrayListOf<MiningUser>()
        viewModel.miningUsers().forEach { user ->
            if (user.newMember) {
                newMembers.add(user)
            }
        }
        if (newMembers.size > 0 && viewModel.miningData() != null) {
            val activity = activity as MainActivityTabBar
            val fragment = MiningTeamState.newInstance(
                newMembers,
                viewModel.miningData()!!.miningRatePercentagePerTeamMember
            )
            activity.showBottomSheet(fragment)
        }
    }

    private fun setupViews(vb: FragmentGmeeMiningBinding) {
        vb.rvMiningData.layoutManager = LinearLayoutManager(context)
        vb.rvMiningData.adapter = adapter

        // The spinner's resting position is 120 dp, converted to pixels for the current screen
        // density.
        vb.swipeRefresh.setProgressViewOffset(
            false,
            0,
            AppUtils.dpToPx(120, requireContext())
        )
        vb.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
        }

        vb.howItWorksBtn.addPressScaleEffect()
        vb.howItWorksBtn.setOnClickListener { openMiningTutorial() }
        vb.howItWorksIconBtn.addPressScaleEffect()
        vb.howItWorksIconBtn.setOnClickListener { openMiningTutorial() }
        AppUtils.setupBlurView(activity as MainActivityTabBar, vb.blurViewTop)

        // Show the text button only while the title has room next to it, otherwise the icon button
        vb.tvCompTitle.addOnLayoutChangeListener { view, i, i2, i3, i4, i5, i6, i7, i8 ->
            if (vb.tvCompTitle.width == 0) {
                // This check runs after every layout pass of the title, so the two buttons can
                // switch back and forth each time the title is measured again.
                vb.howItWorksBtn.visibility = View.GONE
                vb.howItWorksIconBtn.visibility = View.VISIBLE
            } else {
                vb.howItWorksBtn.visibility = View.VISIBLE
                vb.howItWorksIconBtn.visibility = View.GONE
            }
        }

        vb.tvContestEndedMessage.setOnClickListener {
            AppUtils.openSupport(requireActivity())
        }
    }

    override fun onRefreshRequested() {
        // The isAdded guard stops a row callback that arrives after the fragment is detached from
        // starting a refresh.
        if (isAdded) {
            viewModel.refresh()
        }
    }

    override fun onUserMiningStart() {
        // The user id falls back to 0 while the user LiveData holds no value. onUserMiningStop
        // uses the same fallback.
        viewModel.inviteController().startMining(
            if (viewModel.user().value != null) {
                viewModel.user().value!!.id
            } else {
                0
            }
        )
    }

    override fun onUserMiningStop() {
        viewModel.inviteController().stopMining(
            if (viewModel.user().value != null) {
                viewModel.user().value!!.id
            } else {
                0
            }
        )
    }

    override fun onGameSelected(model: Game) {
        // nextInt(999999) returns 0 to 999998, so adding one stores a seed from 1 to 999999 before
        // the game screen opens.
        viewModel.prefs()
            .putInt(ConstantsProvider.randomSeedKey(), Random.nextInt(999999) + 1)
        findNavController().navigateSafely(MiningFragmentDirections.actionToGame(model)
        )
    }

    /**
     * The cast here, like those in the other sheet openers, throws if the host activity is not
     * MainActivityTabBar.
     */
    override fun openMiningTutorial() {
        (activity as MainActivityTabBar).showOverlay(TabBarAction.newInstance())
    }

    override fun openMiningRules() {
        (activity as MainActivityTabBar).showBottomSheet(MiningRulesSheet.newInstance())
    }

    override fun openMediumLink(item: MediumItem) {
        val c = requireContext()
        AppUtils.openUrl(c, item.link)
    }

    override fun openMiningHistory() {
        findNavController().navigateSafely(MiningFragmentDirections.actionToMiningHistory())
    }

    override fun showMiningSummary() {
        val activity = activity as MainActivityTabBar
        // The non-null assertion means this callback must only fire after miningData has loaded.
        // Otherwise it throws.
        activity.showBottomSheet(MiningSheets.newInstance(viewModel.miningData()!!))
    }
}
