/*
 * Shows a three-stage intro to the monster feature and, while it is visible, sends the activity's
 * back navigation to its single action button. Each button press moves WELCOME to EVOLVE to NFT.
 * Every move redraws the icon, the texts and four small images, then replays the tooltip fade. On
 * NFT, a press removes the back handler from the activity and asks it to refresh the inventory
 * tab. The registered handler is kept in a field so onDestroyView can unregister that same
 * instance.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.image.BackHandler
import app.databinding.OnboardingMonsterBinding
import app.nav.util.fadeIn
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.LogEventViewModel

class OnboardingMonsterFragment : BaseDataBindingFragment<OnboardingMonsterBinding>() {

    /**
     * Stages are visited in declaration order, and nothing moves back to an earlier stage.
     */
    enum class Stage {
        WELCOME,
        EVOLVE,
        NFT,
    }

    private val viewModel: LogEventViewModel by viewModel()

    private var currentStage = Stage.WELCOME
    /**
     * Holds the handler registered in setWidgets until onDestroyView clears it.
     */
    private var backHandler: BackHandler? = null

    override fun layoutId() = R.layout.fragment_onboarding_monster

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.fragment = this
        setWidgets()
        updateContent()
        return view
    }

    override fun onDestroyView() {
        // The safe cast skips clearing when the host is not MainActivityTabBar or activity is
        // null.
        backHandler?.let { (activity as? MainActivityTabBar)?.clearBackHandler(it) }
        super.onDestroyView()
    }

    private fun setWidgets() {
        // Back navigation acts like the action button while this screen is shown
        (activity as MainActivityTabBar).setBackHandler(object : BackHandler {
            override fun navigateBackIfNeeded() {
                // performClick runs the listener set below, so a back press goes through
                // onNextClick and advances the stage.
                vb.actionButton.performClick()
            }

        }.also { backHandler = it })
        vb.actionButton.setOnClickListener { onNextClick(it) }
    }

    private fun onNextClick(@Suppress("UNUSED_PARAMETER") view: View) {
        when (currentStage) {
            Stage.WELCOME -> {
                currentStage = Stage.EVOLVE
                updateContent()
            }

            Stage.EVOLVE -> {
                currentStage = Stage.NFT
                updateContent()
            }

            // The stage stays NFT, so any later press repeats this step.
            Stage.NFT -> {
                (activity as MainActivityTabBar).setBackHandler(null)
                (activity as MainActivityTabBar).refreshInventoryTab()
            }
        }
    }

    private fun updateContent() {
        // Hiding the tooltip and cancelling any running animation lets the fade start again from
        // hidden on every stage change. The fade uses 500 for both its duration and its start
        // offset.
        vb.tooltipLayout.visibility = View.GONE
        vb.tooltipLayout.clearAnimation()
        vb.tooltipLayout.fadeIn(duration = 500, startOffset = 500)
        when (currentStage) {
            // Each branch sets all four small images itself. WELCOME shows the badge, EVOLVE shows
            // close and coin, and NFT shows the arrow.
            Stage.WELCOME -> {
                vb.icon.setImageResource(R.drawable.space_monster)
                vb.title.text = getString(R.string.onboarding_welcome_title)
                vb.description.text = getString(R.string.onboarding_welcome_description)
                vb.subtitle.text = getString(R.string.prompt_howitworks)
                vb.badgeImage.visibility = View.VISIBLE
                vb.closeImage.visibility = View.GONE
                vb.coinImage.visibility = View.GONE
                vb.arrowImage.visibility = View.GONE
            }

            Stage.EVOLVE -> {
                vb.icon.setImageResource(R.drawable.onboarding_monster_1)
                vb.title.text = getString(R.string.monster_evolve)
                vb.description.text = getString(R.string.onboarding_nft)
                vb.subtitle.text = getString(R.string.prompt_continue)
                vb.badgeImage.visibility = View.GONE
                vb.closeImage.visibility = View.VISIBLE
                vb.coinImage.visibility = View.VISIBLE
                vb.arrowImage.visibility = View.GONE
            }

            Stage.NFT -> {
                vb.icon.setImageResource(R.drawable.onboarding_monster_2)
                vb.title.text = getString(R.string.monster_nft_title)
                vb.description.text = getString(R.string.onboarding_feeding)
                vb.subtitle.text = getString(R.string.prompt_seecollection)
                vb.badgeImage.visibility = View.GONE
                vb.closeImage.visibility = View.GONE
                vb.coinImage.visibility = View.GONE
                vb.arrowImage.visibility = View.VISIBLE
            }
        }
    }
}
