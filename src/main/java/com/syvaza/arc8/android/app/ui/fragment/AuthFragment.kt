/*
 * Drives the sign-up screen: it wires the data-binding layout to SignUpViewModel, clears the
 * stored JWT access and refresh tokens each time the view is built, and reacts to the view model's
 * result state. A successful result navigates to the home destination. A failure either opens an
 * info dialog or logs the message, and then hides the divider view. A bottom sheet offers links to
 * the terms of use and privacy policy. onCreateView sets the binding variables, then calls
 * setupViews and observeAuthResult, so both use the binding created by the base class.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.currency.adapter.TitleListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.BottomSheetListView
import com.syvaza.arc8.android.app.ui.view.common.TabBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import config.AppConfig
import app.databinding.AuthFragmentBinding
import app.dialog.InfoDialog2
import app.nav.util.logFragmentMessage
import app.nav.util.navigateSafely
import app.navigation.HomeDirections
import app.repository.UserRepository.ConnectionState
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.cache.RemotePrefs
import app.util.AppUtils
import app.viewmodel.SignUpViewModel
import state.UiState

class AuthFragment : BaseDataBindingFragment<AuthFragmentBinding>() {


    private val viewModel: SignUpViewModel by viewModel()


    private fun observeAuthResult() {
        // Lets the base fragment attach its shared observers to this view model before the
        // screen-specific state observer below is added.
        super.initObserver(viewModel)

        viewModel.state.observe(viewLifecycleOwner) { authResult ->
            if (authResult.code == UiState.ResultStatus.ResultCode.OK) {
                // On OK the home destination receives, in order, the play tab position, a null
                // argument, -1 and the view model's newRegistration flag.
                findNavController().navigateSafely(
                    HomeDirections.toHome(
                        TabBar.playPosition,
                        null,
                        -1,
                        viewModel.newRegistration
                    )
                )
            } else {
                // Error code 1097 is handled with its own dialog instead of a message
                if (authResult.errorCode == 1097) {
                    (activity as MainActivityTabBar).showDialog(InfoDialog2.create())
                } else logFragmentMessage(authResult.message)
                // Runs after either failure branch, so any non-OK result leaves the divider view
                // hidden.
                vb.dividerView.isVisible = false
            }
        }
    }


    override fun layoutId(): Int = R.layout.fragment_auth

    override fun isRefreshable(): Boolean = true

    override fun reloadData() {
        // A refresh does not reload screen data; it only posts ONLINE to the repository's
        // connection state through postValue, which can also be called off the main thread.
        viewModel.usersRepo.connectionStateLiveData.postValue(ConnectionState.ONLINE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun setupViews(vb: AuthFragmentBinding) {
        vb.dividerView.setOnClickListener { onLoginClick(it) }

        // Clear any stored auth tokens
        RemotePrefs.putString(
            requireContext(),
            "auth_jwt_token",
            null
        )
        // Runs on every view creation, so both token keys are overwritten with null each time this
        // screen's view is built.
        RemotePrefs.putString(
            requireContext(),
            "auth_jwt_refresh_token",
            null
        )


    }


    fun navigateToNextScreen() {
        findNavController().navigateSafely(HomeDirections.toMain())
    }


    fun onImageClick() {
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.fragment = this

        setupViews(vb)
        observeAuthResult()

        // The base class is expected to return the inflated root; a null here throws at the !!
        // operator.
        return rootView!!
    }


    private fun handleSheetItemClick(
        dialog: BottomSheetDialog,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Position 0 opens the terms URL and position 1 opens the privacy URL in a custom tab,
        // matching the order of titles built in showOptionsDialog. Any other position opens
        // nothing, but the sheet is still dismissed.
        if (position == 0) AppUtils.openUrlInCustomTab(this.requireContext(), AppConfig.termsUrl()) else if (position == 1) AppUtils.openUrlInCustomTab(
            this.requireContext(),
            AppConfig.privacyUrl()
        )
        dialog.dismiss()
    }


    fun showOptionsDialog() {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.sheet_dialog_options)

        val titles = arrayOf(getString(R.string.s_terms_of_use), getString(R.string.s_privacy_policy))
        // The sheet layout must contain variants_list, otherwise !! throws when the dialog is
        // opened.
        val listView = dialog.findViewById<BottomSheetListView>(R.id.variants_list)!!
        listView.adapter = TitleListAdapter(requireActivity(), titles)
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            handleSheetItemClick(dialog, parent, view, position, id)
        }
        dialog.show()
    }


    private fun onLoginClick(it: View) {
    }
}
