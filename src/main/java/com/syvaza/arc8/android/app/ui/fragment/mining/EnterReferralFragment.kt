/*
 * A referral code entry screen. The code goes to ReferralViewModel.submitCode, and a successful
 * submit navigates to referral-done when a user is available, otherwise home on first login or to
 * the profile. referralCodeData pre-fills the field when the view model has a code. onCreateView
 * caches rootView and reuses it on later calls, but registers the observers again each time.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.navigation.fragment.findNavController
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.databinding.EnterReferralBinding
import app.nav.util.navigateSafely
import app.nav.util.show
import config.AppConfig
import remote.api.ApiResult
import app.util.AppUtils
import app.viewmodel.ReferralViewModel
import com.syvaza.arc8.android.app.ui.view.EditTextView
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterReferralFragment : BaseBindingFragment<EnterReferralBinding>() {

    private val viewModel by viewModel<ReferralViewModel>()

    /**
     * refresh runs before the observers attach; only SUCCESS is handled, and other statuses leave
     * the screen as is.
     */
    private fun observeViewModel() {
        viewModel.refresh()
        viewModel.submitResult().observe(viewLifecycleOwner) {
            // The cast assumes submitResult emits ApiResult and throws otherwise.
            val result = it as ApiResult
            if (result.status == ApiResult.Status.SUCCESS) {
                if (viewModel.user() != null) {
                    findNavController().navigateSafely(ReferralNavDirections.toReferralDone(viewModel.user()!!))
                } else {
                    if (viewModel.state().isFirstLogin()) {
                        findNavController().navigateSafely(ReferralNavDirections.toHome())
                    } else {
                        findNavController().navigateSafely(ReferralNavDirections.toProfile())
                    }
                }
            }
        }

        viewModel.referralCodeData().observe(viewLifecycleOwner) {
            val code = it
            // A null code leaves the field untouched; view!! assumes the view exists when data
            // arrives.
            code?.let {
                view!!.findViewById<EditTextView>(R.id.code).text = code
            }
        }
    }

    private fun setupViews(rootView: View) {
        rootView.findViewById<EditTextView>(R.id.code).setupInput(R.string.referral_code, R.string.enter_referral_code, EditTextView.InputMode.TEXT, 6)
        // The keyboard's done action submits exactly as submitReferralCode does.
        rootView.findViewById<EditTextView>(R.id.code).setViewToClickOnDone {
            submitReferralCode()
        }

        rootView.findViewById<CardView>(R.id.continueBtn).show()
        rootView.findViewById<LinearLayout>(R.id.discordLayout).show()
        rootView.findViewById<LinearLayout>(R.id.telegramLayout).show()
        rootView.findViewById<LinearLayout>(R.id.playLayout).show()

    }

    fun submitReferralCode() {
        // Reads whatever the field currently holds; view!! throws if called while there is no
        // view.
        viewModel.submitCode(view!!.findViewById<EditTextView>(R.id.code).text)
    }

    fun openDiscord() {
        AppUtils.openUrl(requireContext(), AppConfig.discordUrl)
    }

    fun openTelegram() {
        AppUtils.openUrl(requireContext(), AppConfig.telegramLink)
    }

    fun openPlayStore() {
        AppUtils.openAppOrUrl(requireContext(), AppConfig.playStorePackage, AppConfig.playStoreUrl)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Called before the cache check, so each onCreateView refreshes the data and observes
        // again even when the old view is returned.
        observeViewModel()

        // A view kept from an earlier call is returned as is, skipping binding setup and
        // setupViews.
        if (rootView != null) {
            return rootView
        }

        rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.fragment = this

        setupViews(rootView!!)
        return rootView
    }

    override fun layoutId(): Int = R.layout.enter_referral
}
