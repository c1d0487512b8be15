/*
 * Shows a lucky event passed in as a navigation argument and lets the user act on it through a
 * dialog. onCreateView stores the argument event in the view model, binds it, starts observing
 * loading, draws the screen once and then calls viewModel.reload(). Every later redraw reads
 * viewModel.luckyEvent again through updateUi. Loading state decides whether the main button is
 * inactive. Pull-to-refresh and reloadData only redraw from the stored event.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.databinding.LuckyEventFragmentBinding
import app.dialog.LuckyEventDialog
import app.nav.util.addPressScaleEffect
import app.image.AvatarUtils
import app.image.DateUtils
import app.navigation.LuckyEventFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.viewmodel.BoostLuckViewModel

class LuckyEventFragment : BaseDataBindingFragment<LuckyEventFragmentBinding>() {
    //Data
    private val viewModel: BoostLuckViewModel by viewModel()

    /**
     * While loading, the button is set inactive. When loading ends, the screen is redrawn before
     * the button is set back to normal.
     */
    private fun observeViewModel() {
        super.initObserver(viewModel)
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                vb.button.applyState(ButtonView.STATE_INACTIVE)
            } else {
                updateUi()
                vb.button.applyState(ButtonView.STATE_NORMAL)
            }
        }
    }

    /**
     * Stops the refresh spinner and rebuilds every view from viewModel.luckyEvent. It takes one of
     * two branches, depending on whether currentUserLuckInDraw.isFree().
     */
    private fun updateUi() {
        vb.refreshLayout.isRefreshing = false
        AvatarUtils.loadAnyImage(context, vb.headerImage, viewModel.luckyEvent.backgroundImageUrl)

        if (viewModel.luckyEvent.currentUserLuckInDraw.isFree()) {
            // Only a few places left: show how many remain
            if (viewModel.luckyEvent.maxAllowedUsers - viewModel.luckyEvent.currentUserCount <= 10) {
                vb.footer.visibility = View.VISIBLE
                vb.subtitle.text =
                    requireContext().getString(
                        R.string.scratch_lucky_event_bottom_text,
                        viewModel.luckyEvent.maxAllowedUsers - viewModel.luckyEvent.currentUserCount
                    )
            } else {
                vb.footer.visibility = View.GONE
            }
            vb.button.setText(requireContext().getString(R.string.button_enter))
            vb.container.visibility = View.GONE
            vb.title.visibility = View.INVISIBLE
            // The event counts as full only on exact equality. The button stays STATE_NORMAL, so
            // it remains clickable.
            if (viewModel.luckyEvent.maxAllowedUsers == viewModel.luckyEvent.currentUserCount) {
                vb.button.setText(requireContext().getString(R.string.text_full))
                vb.button.applyState(ButtonView.STATE_NORMAL)
                vb.status.text = requireContext().getString(R.string.text_full)
                vb.bottomBar.visibility = View.VISIBLE
            } else {
                vb.bottomBar.visibility = View.GONE
                vb.button.setCurrency(viewModel.luckyEvent.nextBoostLuckCost)
            }
        } else {
            vb.button.setText(requireContext().getString(R.string.button_boost))
            vb.container.visibility = View.VISIBLE
            vb.title.visibility = View.VISIBLE
            vb.footer.visibility = View.GONE
            vb.currency.bindCurrency(viewModel.luckyEvent.currentUserLuckInDraw, false, false)
            vb.button.setCurrency(viewModel.luckyEvent.nextBoostLuckCost)
        }

        // The time left is computed from endTimestamp only when this method runs, so the timer
        // text changes only on a redraw.
        vb.timer.text = DateUtils.formatTimeLeft(viewModel.luckyEvent.endTimestamp)

        if (viewModel.luckyEvent.partner != null) {
            vb.partnerLayout.visibility = View.VISIBLE
            AvatarUtils.loadRoundedImage(
                context,
                vb.partnerImage,
                viewModel.luckyEvent.partner!!.image,
                8
            )
            vb.amount.text = viewModel.luckyEvent.partner!!.name
        } else {
            vb.partnerLayout.visibility = View.GONE
        }

        vb.distribution.setData(viewModel.luckyEvent)

        // Each redraw replaces the previous listener. The host activity must be a
        // MainActivityTabBar, or the cast throws.
        vb.button.setOnClickListener {
            (activity as MainActivityTabBar).showDialog(LuckyEventDialog.newInstance(viewModel.luckyEvent, viewModel))
        }
    }

    private fun setupViews(vb: LuckyEventFragmentBinding) {
        // The spinner is drawn at 120dp, converted to pixels for this device.
        vb.refreshLayout.setProgressViewOffset(false, 0, AppUtils.dpToPx(120, requireContext()))
        // A pull only redraws from the stored event. It does not call reload.
        vb.refreshLayout.setOnRefreshListener {
            updateUi()
        }


        vb.partnerLayout.addPressScaleEffect()
        vb.partnerLayout.setOnClickListener {
            // The partner layout is made visible only when partner is non-null, so a click can
            // only arrive in that case.
            AppUtils.openUrlInCustomTab(requireContext(), viewModel.luckyEvent.partner!!.link)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = super.onCreateView(inflater, container, savedInstanceState)

        // The event must be stored before the binding setters and updateUi run, because they read
        // viewModel.luckyEvent.
        viewModel.luckyEvent = navArgs.luckyEvent
        vb.setPresenter(viewModel)
        vb.setFragment(this)
        vb.setEvent(viewModel.luckyEvent)

        observeViewModel()

        setupViews(vb)
        // Draws from the navigation argument at once, before reload's result arrives through
        // loadingLiveData.
        updateUi()
        viewModel.reload()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun layoutId(): Int = R.layout.fragment_lucky_event

    override fun isRefreshable(): Boolean = true

    /**
     * Redraws from the stored event without fetching anything.
     */
    override fun reloadData() {
        updateUi()
    }

    /**
     * Resolved lazily on first access, which happens in onCreateView.
     */
    private val navArgs: LuckyEventFragmentArgs by navArgs()

}
