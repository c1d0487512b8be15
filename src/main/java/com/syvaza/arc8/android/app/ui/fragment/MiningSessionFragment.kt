/*
 * Shows the reward, bonus, streak and lock time of one mining slot that arrives through navigation
 * arguments and is stored on the shared view model. Views are filled once while the view is
 * created and again each time the view model's loading flag turns false. A button opens an info
 * link taken from remote config.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import app.databinding.FragmentMiningSessionBinding
import app.nav.util.addPressScaleEffect
import app.image.AvatarUtils
import app.image.RemoteConfigHelper
import app.navigation.MiningSessionArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.viewmodel.MiningSlotViewModel

class MiningSessionFragment :
    BaseDataBindingFragment<FragmentMiningSessionBinding>() {

    private val viewModel: MiningSlotViewModel by viewModel()
    private val navArgs by navArgs<MiningSessionArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        vb.vm = viewModel
        vb.fragment = this
        // The slot must be stored on the view model before bindMiningInfo runs, because binding
        // reads every value from viewModel.miningSlot.
        viewModel.miningSlot = navArgs.miningSlot
        setWidgets()
        observeData()
        bindMiningInfo()
        return view
    }

    override fun isRefreshable(): Boolean {
        return false
    }

    override fun layoutId() = R.layout.fragment_mining_session

    private fun observeData() {
        initObserver(viewModel)
        // Only a false value triggers a rebind, so the views show whatever the slot holds once
        // loading ends.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (!it) {
                bindMiningInfo()
            }
        }
    }

    private fun bindMiningInfo() {
        // The hidden info view is hidden on every call. When no monster is in the slot, nothing
        // else is written, so the other views keep their earlier content.
        vb.hiddenInfoView.visibility = View.GONE
        if (viewModel.miningSlot.monsterInSlot != null) {
            // Each value is written into a pair of views, the plain one and the one suffixed 2, so
            // both copies always show the same data.
            AvatarUtils.loadAnyImage(
                context,
                vb.miningCurrencyImage,
                viewModel.miningSlot.monsterInSlot!!.currentReward.iconRes
            )
            AvatarUtils.loadAnyImage(
                context,
                vb.miningCurrencyImage2,
                viewModel.miningSlot.monsterInSlot!!.currentReward.iconRes
            )
            vb.miningRewardText.also {
                it.text = viewModel.miningSlot.monsterInSlot!!.currentReward.getValue()
                it.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        viewModel.miningSlot.monsterInSlot!!.currentReward.color
                    )
                )
            }
            vb.miningRewardText2.also {
                it.text = viewModel.miningSlot.monsterInSlot!!.currentReward.getValue()
                it.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        viewModel.miningSlot.monsterInSlot!!.currentReward.color
                    )
                )
            }
            // The slot's total reward gets a slash prefix. If getValue returns "50", the text is
            // "/50" and sits after the current reward text.
            vb.miningRewardTotalText.text = "/" + viewModel.miningSlot.reward.getValue()
            vb.miningRewardTotalText2.text = "/" + viewModel.miningSlot.reward.getValue()
            // The multiplier is printed as-is with a × sign, so a bonus of 1.5 reads "1.5×".
            vb.miningBonusText.text = "${viewModel.miningSlot.monsterInSlot!!.userMonster.miningBonus}×"
            vb.miningBonusText2.text = "${viewModel.miningSlot.monsterInSlot!!.userMonster.miningBonus}×"
            vb.miningStreakText.text = "${viewModel.miningSlot.monsterInSlot!!.miningStreakRate}×"
            vb.miningStreakText2.text = "${viewModel.miningSlot.monsterInSlot!!.miningStreakRate}×"
            vb.miningTimer.applyColors(
                R.color.color_mining_bg_simple,
                R.color.common_btn_primary_text_color
            )
            // Colors are applied first, then the timer is given the monster's lockedUntil value.
            vb.miningTimer.setTime(viewModel.miningSlot.monsterInSlot!!.lockedUntil)
        }
    }

    private fun setWidgets() {
        vb.moreInfoBtn.addPressScaleEffect()
        vb.moreInfoBtn.setOnClickListener {
            AppUtils.openUrlInCustomTab(
                requireContext(),
                RemoteConfigHelper.getRemoteConfigString("app_about_beast_mining_link")
            )
        }
    }
}
