/*
 * Shows a technical-win screen for a finished battle, using the game and battle result passed in
 * the navigation arguments. The root view is built and bound once. bindContent then fills in the
 * rounded game image, the game name, and one card each for the player and the opponent. The close
 * button returns through the activity's back handling.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import app.databinding.TechnicalWinFragmentBinding
import app.image.AvatarUtils
import app.navigation.TechnicalWinFragmentArgs
import app.viewmodel.TechnicalWinViewModel
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.battle.BattleResult.BattleResultStatus
import org.koin.androidx.viewmodel.ext.android.viewModel

class TechnicalWinFragment : BaseDataBindingFragment<TechnicalWinFragmentBinding>() {

    override fun layoutId(): Int = R.layout.fragment_technical_win


    private val viewModel by viewModel<TechnicalWinViewModel>()
    private val navArgs by navArgs<TechnicalWinFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // the view is built once and reused when the fragment comes back
        if (rootView != null)
            return rootView
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.fragment = this

        bindContent()

        return rootView
    }

    private fun bindContent() {

        AvatarUtils.loadRoundedImage(requireContext(), vb.gameImage, navArgs.selectedGameContext.game.image, 16)

        vb.gameName.text = navArgs.selectedGameContext.game.name

        vb.icon.setVisibility(View.VISIBLE)

        // The second argument marks the winning side: a WIN status sets it for the player and a
        // LOSS status sets it for the opponent, so any other status leaves it false on both cards.
        // The third argument is true only for the player.
        vb.playerView.setData(navArgs.battleResultModel.battleResult.me, navArgs.battleResultModel.battleResult.getStatus() == BattleResultStatus.WIN, true, false)
        vb.opponentView.setData(navArgs.battleResultModel.battleResult.opponent, navArgs.battleResultModel.battleResult.getStatus() == BattleResultStatus.LOSS, false, false)

        vb.closeButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
