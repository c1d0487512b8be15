/*
 * Shows a disqualification result screen that animates in the user's avatar, header, icons and
 * content, and offers report and exit actions. onCreateView binds the UserViewModel and the
 * fragment to the layout. setWidgets then attaches press effects and click listeners, and
 * initResultView starts the animations. The report action builds an IssueToReport from the
 * optional battle or tournament in the navigation arguments and shows it as a ReportIssueDialog
 * sheet on the host activity. Both the exit button and the BackHandler hook hand the back action
 * to the activity.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.common.IssueToReport
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.databinding.DisqualifiedBinding
import app.ui.dialog.ReportIssueDialog
import app.nav.util.addPressScaleEffect
import app.image.AvatarUtils
import app.image.BackHandler
import app.image.ViewAnimations
import app.navigation.DisqualifiedFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.UserViewModel

class DisqualifiedFragment : BaseDataBindingFragment<DisqualifiedBinding>(), BackHandler {

    override fun layoutId() = R.layout.fragment_disqualified

    /**
     * Its usersRepo is shared by the avatar load and the report dialog.
     */
    private val viewModel by viewModel<UserViewModel>()

    /**
     * Navigation arguments; battle and tournament may each be null and are read only when a report
     * is built.
     */
    private val args: DisqualifiedFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.fragment = this

        setWidgets()
        initResultView()

        return rootView
    }

    /**
     * Results
     */

    private fun initResultView() {

        showResultAnimations()
    }

    private fun showResultAnimations() {

        // background
        ViewAnimations.fadeIn(vb.resultLayout, 500L)
        // Loads the repository user's photoUrl into the avatar while the result layout fades in
        // over 500 ms.
        AvatarUtils.loadUrlImage(
            context, vb.avatar, viewModel.usersRepo.getUserOrEmpty().photoUrl
        )

        // top frame

        AnimationUtils.loadAnimation(
            context,
            R.anim.translate_slide_in_top
        ).also {
            // All four views get their animations in this same pass, so they start together and
            // any staggering can only come from the animation resources themselves.
            vb.topFrame.startAnimation(it)
        }

        // left icon animation
        AnimationUtils.loadAnimation(
            context,
            R.anim.scale_resource
        ).also {
            vb.leftIcon.startAnimation(it)
        }

        // right icon animation
        AnimationUtils.loadAnimation(
            context,
            R.anim.crazy_resource
        ).also {
            vb.rightIcon.startAnimation(it)
        }

        // content animation
        AnimationUtils.loadAnimation(
            context,
            R.anim.translate_slide_in_up
        ).also {
            vb.bottomFrame.startAnimation(it)
        }

        // The drawables are swapped after the animations start; the animations act on the views,
        // so the new icons appear with them already running.
        vb.leftIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_circle_cross_03
            )
        )
        vb.rightIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_error_cross_02
            )
        )
    }

    /**
     * Kept as a property of type (View) -> Unit so it can be passed straight to
     * setOnClickListener.
     */
    private val onReportClicked = { _: View ->
        // show report issue

        val issueToReport =
            IssueToReport(IssueToReport.IssueType.OTHERS, null, null, IssueToReport.getPlaceBattleResult(), null)

        val battle = args.battle
        if (battle != null) {
            // The place set here equals the default from the constructor, so a battle alone
            // changes only battleId.
            issueToReport.battleId = battle.id
            issueToReport.place = IssueToReport.getPlaceBattleResult()
        }

        val tournament = args.tournament
        if (tournament != null) {
            // Runs after the battle check, so when both arguments are set the tournament wins: its
            // id goes into the same battleId field and place becomes the tournament result. With
            // neither argument, battleId stays null and place stays the battle result.
            issueToReport.battleId = tournament.id
            issueToReport.place = IssueToReport.getPlaceTournamentResult()
        }

        (activity as MainActivityTabBar).showSheet(
            ReportIssueDialog.newInstance(
                issueToReport,
                viewModel.usersRepo
            )
        )
    }

    private val onExitClicked = { _: View ->
        navigateBackIfNeeded()
    }

    /**
     * Setup widgets
     */

    private fun setWidgets() {

        // Each button gets the press scale effect before its click listener is attached.
        vb.reportButton.addPressScaleEffect()
        vb.reportButton.setOnClickListener(onReportClicked)
        vb.exitBtn.addPressScaleEffect()
        vb.exitBtn.setOnClickListener(onExitClicked)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun navigateBackIfNeeded() {
        // With no attached activity the ?. call does nothing; otherwise the activity's normal back
        // handling runs.
        activity?.onBackPressed()
    }
}
