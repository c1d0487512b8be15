/*
 * Shows the outcome of a mining game run: the score and game from the nav args, plus the current
 * user's nickname and avatar. onCreateView binds the layout, wires the buttons and then fills in
 * the result. The exit and close buttons go back, and play again navigates to the game with the
 * same game argument. showResult starts the entry animations and picks one of two title and badge
 * sets by comparing the score with a best score stored in preferences. The button row is revealed
 * after a delay.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import app.image.AvatarUtils
import app.nav.util.addPressScaleEffect
import app.nav.util.navigateSafely
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.databinding.FragmentMiningGameResultBinding
import app.image.ViewAnimations
import app.util.AppUtils
import com.syvaza.arc8.android.app.helpers.ConstantsProvider
import com.syvaza.arc8.android.app.helpers.ReferralCallbacks
import app.viewmodel.MiningGameResultViewModel
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class MiningGameResultFragment : BaseBindingFragment<FragmentMiningGameResultBinding>(), ReferralCallbacks {

    private val viewModel: MiningGameResultViewModel by viewModel()
    private val navArgs: MiningGameResultArgs by navArgs()


    override fun layoutId() = R.layout.fragment_mining_game_result

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val returnValue = super.onCreateView(inflater, container, savedInstanceState)


        vb.viewModel = viewModel
        vb.listener = this
        setWidgets()
        bindGameInfo()

        return returnValue
    }


    private fun bindGameInfo() {

        showResult()

        // The nickname is set only when the user LiveData already holds a value. Otherwise the
        // layout's text stays.
        if (viewModel.getUserRepository().userLiveData.value != null) {
            vb.nickname.text = viewModel.getUserRepository().userLiveData.value!!.nickname
        }

        vb.score.text = AppUtils.formatNumber(navArgs.score)

        vb.gameName.text = navArgs.game.name

        AvatarUtils.loadRoundedImage(context, vb.gameImage, navArgs.game.image, 8)

    }


    private fun setWidgets() {
        // Assumes the host activity is MainActivityTabBar; any other host makes the cast throw.
        AppUtils.setupBlurView(activity as MainActivityTabBar, vb.blurViewTop)
        vb.exitBtn.addPressScaleEffect()
        vb.closeBtn.addPressScaleEffect()
        vb.playAgainBtn.addPressScaleEffect()
        // Exit and close share onExit, which is also the ReferralCallbacks entry point.
        vb.exitBtn.setOnClickListener { view ->
            onExit()
        }
        vb.closeBtn.setOnClickListener { view ->
            onExit()
        }
        // Play again opens the game screen with the same game from this screen's args.
        vb.playAgainBtn.setOnClickListener { view ->
            findNavController().navigateSafely(MiningGameResultDirections.actionPlayAgain(navArgs.game))
        }
    }

    private fun showResult() {
        ViewAnimations.fadeIn(vb.resultLayout, 500L)

        // Like the nickname, the avatar loads only if the user is already present.
        if (viewModel.getUserRepository().userLiveData.value != null) {
            AvatarUtils.loadAnyImage(context, vb.avatar, viewModel.getUserRepository().userLiveData.value!!.photoUrl)
        }

        var imageAnimation = AnimationUtils.loadAnimation(context, R.anim.image_slide)
        vb.resultImage.startAnimation(imageAnimation)

        imageAnimation = AnimationUtils.loadAnimation(context, R.anim.number_slide_top1)
        vb.numberLeft.startAnimation(imageAnimation)

        imageAnimation = AnimationUtils.loadAnimation(context, R.anim.number_slide_top2)
        vb.numberRight.startAnimation(imageAnimation)

        imageAnimation = AnimationUtils.loadAnimation(context, R.anim.number_slide_top)
        vb.numberCenter.startAnimation(imageAnimation)

        // The key is the best-score prefix followed by the game id. For example, game id 7 reads
        // prefix + "7", and a missing key reads as 0.
        val scorePreferencesName = ConstantsProvider.getBestScoreKey() + navArgs.game.id
        // Score equals the stored best score
        if (navArgs.score == viewModel.getPreferences().getInt(scorePreferencesName, 0)) {
            vb.resultTitle.text = requireContext().getString(R.string.your_new_record)
            vb.badge.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.star))
            vb.numberLeft.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.number_zero))
            vb.numberRight.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.number_nine))
        } else {
            // Score below the stored best score
            vb.resultTitle.text = requireContext().getString(R.string.congratulations)
            vb.badge.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.success_ring))
            vb.numberLeft.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.success_left_number))
            vb.numberRight.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.success_right_number))

        }

        // Combined with the 500 ms start offset in showButtons, the buttons begin animating about
        // a second after the result appears.
        Handler().postDelayed({ showButtons() }, 500)
    }


    override fun onExit() {
        activity?.onBackPressed()
    }

    private fun showButtons() {
        vb.buttonsLayout.apply {
            // The visibility check stops the animation from replaying on a second call. The
            // context check covers the delayed callback firing after the fragment has detached,
            // since requireContext would then throw.
            if (visibility != View.VISIBLE && this@MiningGameResultFragment.context != null) {
                visibility = View.VISIBLE
                val dropDownAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_top)

                dropDownAnimation.startOffset = 500
                vb.buttonsLayout.startAnimation(dropDownAnimation)
            }
        }
    }
}
