/*
 * Runs a six-step onboarding walkthrough as a small state machine held in one field. Button clicks
 * change the current step, and each change is followed by a redraw of the icon, title, description
 * and progress label. The user leaves either with the skip button or by pressing the primary
 * button on the last step. Both paths log the step reached, with the event from the navigation
 * arguments, and then trigger the activity's back press. The step is not saved to the instance
 * state bundle, so a recreated fragment starts again at the welcome step.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import app.databinding.OnboardingFragmentBinding
import app.nav.util.addPressScaleEffect
import app.navigation.OnboardingFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.OnboardingViewModel

class OnboardingFragment : BaseDataBindingFragment<OnboardingFragmentBinding>() {

    /**
     * The constants are in the order onNextClick walks them. WELCOME is the unnumbered intro, and
     * the other five are labelled 1/5 to 5/5.
     */
    enum class Step {
        WELCOME,
        FOOD,
        EGG,
        FEED,
        EVOLVE,
        NFT,
    }

    private val viewModel: OnboardingViewModel by viewModel()

    /**
     * Supplies the onboarding event that is logged on both skip and finish.
     */
    private val args: OnboardingFragmentArgs by navArgs()

    /**
     * Decides which page is shown. Every assignment must be followed by updateContent, which reads
     * it.
     */
    private var currentStep = Step.WELCOME

    override fun layoutId() = R.layout.fragment_onboarding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The superclass inflates the layout, so the binding setup below must come after this
        // call.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        vb.presenter = viewModel
        vb.fragment = this
        setWidgets()
        updateContent()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setWidgets() {
        vb.skipBtn.addPressScaleEffect()
        vb.skipBtn.setOnClickListener { onSkipClick() }
        vb.welcomeLayout.setOnClickListener { onTooltipClick() }
        // The secondary button jumps to FOOD from whatever step is current.
        vb.secondaryButton.setOnClickListener { onStartClick(it) }
        vb.primaryButton.setOnClickListener { onNextClick(it) }
    }

    private fun onTooltipClick() {
        /* No-op */
    }

    /**
     * Logs the index of the step on screen when skip is pressed. For example, skipping on EGG logs
     * step 2 with skipped true. On NFT, skipped is false.
     */
    private fun onSkipClick() {
        viewModel.logEventProvider.logOnboardingStep(
            event = args.onboarding,
            step = when (currentStep) {
                Step.WELCOME -> 0
                Step.FOOD -> 1
                Step.EGG -> 2
                Step.FEED -> 3
                Step.EVOLVE -> 4
                Step.NFT -> 5
            },
            skipped = currentStep != Step.NFT,
        )
        // If the fragment is detached and activity is null, nothing happens.
        activity?.onBackPressed()
    }

    private fun onStartClick(@Suppress("UNUSED_PARAMETER") view: View) {
        currentStep = Step.FOOD
        updateContent()
    }

    /**
     * Every step except the last moves one step forward and redraws. The last step logs completion
     * and closes the screen.
     */
    private fun onNextClick(@Suppress("UNUSED_PARAMETER") view: View) {
        when (currentStep) {
            Step.WELCOME -> {
                currentStep = Step.FOOD
                updateContent()
            }

            Step.FOOD -> {
                currentStep = Step.EGG
                updateContent()
            }

            Step.EGG -> {
                currentStep = Step.FEED
                updateContent()
            }

            Step.FEED -> {
                currentStep = Step.EVOLVE
                updateContent()
            }

            Step.EVOLVE -> {
                currentStep = Step.NFT
                updateContent()
            }

            Step.NFT -> {
                // Logs the same values that onSkipClick logs when skip is pressed on NFT.
                viewModel.logEventProvider.logOnboardingStep(event = args.onboarding, step = 5, skipped = false)
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Only the FOOD branch hides the welcome layout. Later steps can only be reached after FOOD,
     * so they rely on it staying hidden.
     */
    private fun updateContent() {
        when (currentStep) {
            Step.WELCOME -> {
                vb.welcomeLayout.visibility = View.VISIBLE
            }

            Step.FOOD -> {
                vb.welcomeLayout.visibility = View.GONE
                vb.icon.setImageResource(R.drawable.onboarding_icon_2)
                vb.description.text = getString(R.string.onboarding_feeding_description)
                vb.title.text = getString(R.string.onboarding_feeding_title)
                vb.subtitle.text = "1/5"
            }

            Step.EGG -> {
                vb.icon.setImageResource(R.drawable.onboarding_icon_1)
                vb.description.text = getString(R.string.onboarding_egg_description)
                vb.title.text = getString(R.string.onboarding_egg_title)
                vb.subtitle.text = "2/5"
            }

            Step.FEED -> {
                vb.icon.setImageResource(R.drawable.onboarding_icon_3)
                vb.description.text = getString(R.string.onboarding_feed_description)
                vb.title.text = getString(R.string.onboarding_feed_title)
                vb.subtitle.text = "3/5"
            }

            Step.EVOLVE -> {
                vb.icon.setImageResource(R.drawable.onboarding_icon_4)
                vb.description.text = getString(R.string.onboarding_evolve_description)
                vb.title.text = getString(R.string.onboarding_evolve_title)
                vb.subtitle.text = "4/5"
            }

            Step.NFT -> {
                vb.icon.setImageResource(R.drawable.onboarding_icon_5)
                vb.description.text = getString(R.string.onboarding_nft_description)
                vb.title.text = getString(R.string.onboarding_nft_title)
                vb.subtitle.text = "5/5"
                // The next primary press on this step finishes the walkthrough in onNextClick.
                vb.primaryButton.setButtonText(R.string.action_done)
            }
        }
    }

}
