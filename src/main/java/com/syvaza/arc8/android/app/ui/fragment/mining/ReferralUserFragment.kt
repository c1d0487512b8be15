/*
 * Shows a referred user's avatar and nickname taken from the navigation arguments. While its view
 * exists, it registers itself as the hosting MainActivityTabBar's ReferralCallbacks. When the
 * activity reports the referral done, it unregisters and navigates to the hot-user screen or to
 * wallet connection, based on the current user data.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import app.image.AvatarUtils
import app.nav.util.navigateSafely
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.databinding.FragmentReferralUserBinding
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.helpers.ReferralCallbacks
import app.viewmodel.ReferralViewModel
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReferralUserFragment : BaseBindingFragment<FragmentReferralUserBinding>(), ReferralCallbacks {

    override fun layoutId(): Int = R.layout.fragment_referral_user

    private val viewModel by viewModel<ReferralViewModel>()
    /**
     * Supplies args.user, whose photo and nickname fill the avatar and username views.
     */
    private val args: ReferralUserArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is rebuilt on every call, so bindData reapplies the arguments each time.
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.lifecycleOwner = this
        setWidgets()
        bindData()
        return rootView
    }

    private fun bindData() {
        AvatarUtils.loadUrlImage(
            context,
            vb.avatar,
            args.user.photo
        )
        // Shows the nickname with an "@" prefix, so "alex" appears as "@alex".
        vb.username.text = "@${args.user.nickname}"
    }

    private fun setWidgets() {
        (activity as MainActivityTabBar).setReferralCallbacks(this)
        vb.continueBtn.addPressScaleEffect()
    }

    override fun onDestroyView() {
        (activity as MainActivityTabBar).setReferralCallbacks(null)
        super.onDestroyView()
    }

    override fun onReferralDone() {
        (activity as MainActivityTabBar).setReferralCallbacks(null)
        navigateNext()
    }

    fun navigateNext() {
        // Uses the user data held by the view model, not the argument user, to choose between the
        // two routes.
        if (viewModel.getUserData().isHotUser()) {
            findNavController().navigateSafely(ReferralNavDirections.hotUser())
        } else
            findNavController().navigateSafely(ReferralNavDirections.connectWallets())
    }
}
