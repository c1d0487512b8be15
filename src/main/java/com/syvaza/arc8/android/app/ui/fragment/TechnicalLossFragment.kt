/*
 * Shows a technical-loss screen for the game in the navigation arguments. On first creation the
 * cached root view is bound to the view model, and bindContent fills in the rounded game image,
 * the game name and an energy bar built from the maximum and current battery counts. Two delayed
 * posts then animate the last energy unit and swap in the loss icon.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import app.databinding.TechnicalLossBinding
import app.image.AvatarUtils
import app.navigation.TechnicalLossFragmentArgs
import app.viewmodel.TechnicalLossViewModel
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class TechnicalLossFragment : BaseDataBindingFragment<TechnicalLossBinding>() {

    override fun layoutId(): Int = R.layout.fragment_technical_loss

    private val viewModel by viewModel<TechnicalLossViewModel>()
    private val navArgs by navArgs<TechnicalLossFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // the view is built once and reused when the fragment comes back
        if (rootView != null)
            return rootView
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.model = viewModel
        vb.fragment = this

        bindContent()

        return rootView
    }

    private fun bindContent() {

        AvatarUtils.loadRoundedImage(requireContext(), vb.gameImage, navArgs.selectedGameContext.game.image, 16)

        vb.lossText.text = navArgs.selectedGameContext.game.name

        vb.icon.setVisibility(View.VISIBLE)

        vb.energyView.setVisibility(View.VISIBLE)
        vb.energyView.populateEnergy(navArgs.selectedGameContext.maxBatteryCount, navArgs.selectedGameContext.batteryCount, 64, 8)

        // Handler() uses the main thread's looper here, and both delays count from this first
        // bind, so the energy animation at 1000 ms always comes before the icon change at 2000 ms.
        Handler().postDelayed({ vb.energyView.animateLastEnergy() }, 1000)
        Handler().postDelayed({ vb.icon.setImageResource(R.drawable.loss_icon) }, 2000)

        vb.closeButton.setOnClickListener {
            // activity is null once the fragment is detached, so a late tap does nothing.
            activity?.onBackPressed()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
