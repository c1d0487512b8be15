/*
 * Shows the start-mining screen: it reads mining data from a view model, fills in the mined amount
 * and hourly rates, and sends the user to the mining lists when a session cannot or need not be
 * started here. onCreateView binds the view model, starts the button blink, registers both
 * observers and only then asks the view model to load. The active-state observer decides between
 * leaving the screen and rendering it. The started-state observer counts successful starts in
 * RemotePrefs under "mining_count", which maybeShowReferralPrompt later reads to decide whether to
 * show the invite prompt.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.cache.RemotePrefs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import com.syvaza.arc8.android.app.components.sheets.MiningSheets
import com.syvaza.arc8.android.app.components.sheets.MiningTeamState
import app.util.AppUtils
import app.databinding.FragmentStartMiningBinding
import app.image.DateUtils
import com.syvaza.arc8.android.app.helpers.tracking.EventTracker
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.utils.formatRate
import app.nav.util.navigateSafely
import app.nav.util.show
import com.syvaza.arc8.android.app.extensions.showError
import app.viewmodel.StartMiningViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartMiningFragment : BaseBindingFragment<FragmentStartMiningBinding>() {

    /**
     * Injected lazily by Koin, so it is created on first access.
     */
    private val viewModel: StartMiningViewModel by viewModel()

    override fun layoutId(): Int = R.layout.fragment_start_mining

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.lifecycleOwner = this

        animateStartButton(vb)
        // Observers are registered before loadMining so that the result of the load reaches them.
        observeMiningState()

        viewModel.loadMining()

        EventTracker.trackStartMiningOpened()

        return view!!
    }

    private fun animateStartButton(vb: FragmentStartMiningBinding) {
        vb.startMiningBtn.show()
        vb.startMiningBtn.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.blink
            )
        )
    }

    private fun observeMiningState() {
        viewModel.refreshMining()

        viewModel.isMiningActive().observe(viewLifecycleOwner, Observer { isActive ->
            if (isActive && viewModel.miningData() != null) {
                // Takes the last tier flagged active; the rate loop below also ends up showing the
                // last active tier, so both agree.
                val activeTier = viewModel.miningData()!!.miningTiers.lastOrNull { tier -> tier.active }

                if (activeTier == null) {
                    // With no active tier nothing is rendered, and the loading view and new-member
                    // sheet are left untouched for this emission.
                    return@Observer
                }

                if (activeTier.tokenCentsPoolRemaining == 0) {
                    findNavController().navigateSafely(
                        MiningNavDirections.showMiningLists()
                    )
                    return@Observer
                }

                // A negative remaining time means the mining window has already closed.
                if (DateUtils.getRemainingMillis(viewModel.miningData()!!.miningEndDate) < 0) {
                    findNavController().navigateSafely(
                        MiningNavDirections.showMiningLists()
                    )
                    return@Observer
                }

                if (viewModel.miningData()!!.mining != null) {
                    // A session whose end is still in the future is already running, so the user
                    // is sent to the lists instead of starting again.
                    if (DateUtils.getRemainingMillis(viewModel.miningData()!!.mining!!.miningEnd) > 0) {
                        showNewMembers()

                        findNavController().navigateSafely(
                            MiningNavDirections.showMiningLists()
                        )

                        return@Observer
                    }

                    // Once the user's mined amount reaches the tier's per-user cap, the user
                    // cannot start again here.
                    if (viewModel.miningData()!!.mining!!.tokenCentsMinedInt >= activeTier.tokenCentsCapPerUser) {
                        showNewMembers()

                        findNavController().navigateSafely(
                            MiningNavDirections.showMiningLists()
                        )

                        return@Observer
                    }

                    // Shows the amount expected at the end of the previous session and relabels
                    // the header to match.
                    vb.minedAmountText.text = AppUtils.formatCents(viewModel.miningData()!!.mining!!.tokenCentsMinedEnd)
                    vb.minedHeaderText.text = getString(R.string.mining_header_expected)
                } else {
                    vb.minedAmountText.text = AppUtils.formatCentsInt(0)
                }

                // Set only here, where miningData is known to be non-null; the listener relies on
                // that.
                vb.infoBtn.setOnClickListener(
                    MiningInfoClickListener(
                        this
                    )
                )

                viewModel.miningData()!!.miningTiers.forEach { tier ->
                    if (tier.active.not()) {
                        return@forEach
                    }

                    // Rates are stored in cents per day, so dividing by 24 and then by 100 gives
                    // tokens per hour. For example, a base of 2400 plus a team rate of 1200 is
                    // 3600 / 24 / 100 = 1.5. Each active tier overwrites the texts, so the last
                    // active tier wins.
                    vb.totalRateText.text = "+" +
                        formatRate(
                            (viewModel.miningData()!!.nextTeamMiningRateTokenCentsPerDay + tier.baseRateTokenCentsPerDay) / 24f / 100f
                        ) + " " + getString(R.string.tokens)

                    vb.baseRateText.text = "+" +
                        formatRate(
                            tier.baseRateTokenCentsPerDay / 24f / 100f
                        )

                    vb.teamRateText.text = "+" +
                        formatRate(
                            viewModel.miningData()!!.nextTeamMiningRateTokenCentsPerDay / 24f / 100f
                        )
                }
            }

            // The loading view stays visible until the active flag is true, whether or not data
            // was rendered.
            if (isActive) {
                vb.loadingView.visibility = View.GONE
            } else {
                vb.loadingView.visibility = View.VISIBLE
            }

            showNewMembers()
        })

        viewModel.miningStarted().observe(viewLifecycleOwner, Observer { isSuccess ->
            if (isSuccess) {
                EventTracker.trackMiningStarted()

                // Adds one to the stored start count on each successful start;
                // maybeShowReferralPrompt compares this count with 1 and 5.
                RemotePrefs.putInt(
                    this.requireContext(),
                    "mining_count",
                    RemotePrefs.getInt(this.requireContext(), "mining_count") + 1
                )

                findNavController().navigateSafely(
                    MiningNavDirections.showMiningLists()
                )
            } else {
                showError(
                    getString(R.string.start_mining_error_message)
                )
            }
        })
    }

    fun maybeShowReferralPrompt() {
        // If a prompt is already on screen, the method returns without calling onMiningPrompted.
        if ((activity as MainActivityTabBar).isPromptShowing()) {
            return
        }

        // The prompt is shown after the first mining, and after the fifth one unless the app was rated
        if (
            RemotePrefs.getInt(requireContext(), "mining_count") != 1 &&
            (
                RemotePrefs.getInt(requireContext(), "mining_count") != 5 ||
                    RemotePrefs.getBoolean(requireContext(), "app_rated", false)
                )
        ) {
            // onMiningPrompted is called on both the skip path and the show path.
            viewModel.onMiningPrompted()
            return
        }

        (activity as MainActivityTabBar).showInvitePrompt(
            viewModel.miningData()?.referralCode ?: ""
        )

        viewModel.onMiningPrompted()
    }

    /**
     * Holds the fragment so that it reads miningData at click time, and fails with a null-pointer
     * error if the data has become null by then.
     */
    private class MiningInfoClickListener(
        private val fragment: StartMiningFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            (fragment.activity as MainActivityTabBar).showBottomSheet(
                MiningSheets.newInstance(fragment.viewModel.miningData()!!)
            )
        }
    }

    private fun showNewMembers() {
        // Only users flagged as new members are passed to the team sheet.
        val newMembers = viewModel
            .users()
            .filter { user -> user.newMember }

        if (newMembers.size > 0) {
            // The sheet needs the per-member rate percentage, so it is skipped until mining data
            // exists.
            if (viewModel.miningData() != null) {
                (activity as MainActivityTabBar).showBottomSheet(
                    MiningTeamState.newInstance(
                        newMembers,
                        viewModel.miningData()!!.miningRatePercentagePerTeamMember
                    )
                )
            }
        }
    }
}
