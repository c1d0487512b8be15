/*
 * Shows the user's mining team as a list with pull-to-refresh, an invite-share button and a
 * profile shortcut. onCreateView inflates once, binds the view model, wires the widgets in
 * setupViews and subscribes to the team items. When it is called again with the kept root view, it
 * only subscribes again. Each emission fills the adapter, ends the refresh spinner, swaps the
 * loading view for the content and lets showNewMemberBanner open a sheet for new members. The host
 * activity must be MainActivityTabBar, since the code casts to it.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import app.image.AvatarUtils
import app.currency.adapter.BindingListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.databinding.MiningTeamBinding
import app.nav.util.navigateSafely
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import com.syvaza.arc8.android.app.helpers.ConstantsProvider
import app.image.RemoteConfigHelper
import com.syvaza.arc8.android.app.components.sheets.MiningTeamState
import app.util.AppUtils
import app.viewmodel.MiningTeamViewModel
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class MiningTeamFragment : BaseBindingFragment<MiningTeamBinding>() {

    override fun layoutId(): Int {
        return R.layout.mining_team
    }

    private val viewModel: MiningTeamViewModel by viewModel()
    private val adapter by lazyNone {
        BindingListAdapter()
    }

    /**
     * Runs after every team update. When at least one user has newMember set, it opens
     * MiningTeamState with those users and the per-member rate percentage, which is 0 when there
     * is no mining data, then stores true under the seen-members key. The users come from
     * getMiningUsers, not from the emitted items.
     */
    private fun showNewMemberBanner() {
        val newMiningUsers = viewModel
            .getMiningUsers()
            .filter {
                it.newMember
            }

        if (newMiningUsers.count() > 0) {
            val miningActivity = activity as MainActivityTabBar

            miningActivity.showBottomSheet(
                MiningTeamState.newInstance(
                    newMiningUsers,
                    viewModel.getMiningData()?.miningRatePercentagePerTeamMember
                        ?: 0
                )
            )

            // Remember that the new members were already presented
            viewModel.getPrefs().putBoolean(ConstantsProvider.newMembersSeenKey(), true)
        }
    }

    private fun observeTeamMembers() {
        val miningUsers = viewModel.getTeamItems()
        // Bound to viewLifecycleOwner, so the observer is dropped with the view; this is why the
        // kept-view path in onCreateView must subscribe again.
        miningUsers.observe(viewLifecycleOwner, Observer {
            vb.swipeRefresh.isRefreshing = false
            adapter.replaceItems(it)

            showNewMemberBanner()

            vb.loadingView.visibility = View.GONE
            vb.contentView.visibility = View.VISIBLE
        })
    }

    private fun setupViews(vb: MiningTeamBinding) {

        vb.backBtn.addPressScaleEffect()
        vb.backBtn.setOnClickListener {
            activity?.onBackPressed()
        }

        vb.inviteBtn.addPressScaleEffect()
        vb.inviteBtn.setOnClickListener {
            // The user id falls back to 0 when no user is loaded yet.
            viewModel.getAnalytics().trackInviteFriends(viewModel.usersRepo.userLiveData.value?.id ?: 0)

            // The reward comes from the remote config key referral_invitee_reward, or 0 when
            // absent, and is formatted before it goes into the share text next to the referral
            // code.
            val reward =
                AppUtils.formatNumber(
                    RemoteConfigHelper.getRemoteConfigIntOrDefault("referral_invitee_reward", 0)
                )

            AppUtils.shareText(
                requireContext(),
                requireContext().getString(
                    R.string.text_invite_friends,
                    reward,
                    viewModel.getMiningData()?.referralCode
                )
            )
        }

        vb.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        vb.recyclerView.adapter = adapter
        // Moves the refresh spinner's end position 120 dp down, converted to pixels for the
        // current screen density.
        vb.swipeRefresh.setProgressViewOffset(
            false,
            0,
            AppUtils.dpToPx(120, requireContext())
        )
        vb.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
        }

        // The avatar is loaded only if the user is already known when the views are set up; a user
        // that arrives later is not loaded here.
        viewModel.usersRepo.userLiveData.value?.let {
            AvatarUtils.loadUrlImage(
                context,
                vb.avatar,
                it.photoUrl
            )
        }

        vb.avatar.addPressScaleEffect()
        vb.avatar.setOnClickListener {
            findNavController().navigateSafely(MainNavGraphDirections.actionToProfile())
        }

        AppUtils.setupBlurView((activity as MainActivityTabBar), vb.blurViewTop)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container:
        ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is kept across re-creation, only the observer is attached again
        if (rootView != null) {
            observeTeamMembers()
            return rootView!!
        }

        // On first creation, inflates through the base class and keeps the root so later calls can
        // reuse it.
        rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.setViewModel(viewModel)
        vb.setFragment(this)

        setupViews(vb)
        observeTeamMembers()

        return rootView!!
    }
}
