/*
 * Shows a mining history list with pull-to-refresh, plus back and edit buttons, and routes tab-bar
 * actions and the terms and privacy links to navigation targets. onCreateView starts observers and
 * a history fetch, then reuses the cached root view if it exists. Otherwise it binds the view
 * model and registers this fragment as its TabActionListener. The list LiveData fills the adapter
 * and clears both loading indicators. The settings-callback LiveData either navigates to settings
 * or shows the error message.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import app.currency.adapter.BindingListAdapter
import app.nav.util.navigateSafely
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.adapter.item.mining.MiningCallbacks
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.databinding.FragmentProfileMiningBinding
import com.syvaza.arc8.android.app.extensions.showError
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import config.AppConfig
import remote.api.ApiResult
import com.syvaza.arc8.android.app.components.tabbar.TabBarAction
import app.util.AppUtils
import app.viewmodel.GmeeMiningViewModel
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileMiningFragment : BaseBindingFragment<FragmentProfileMiningBinding>(),
    MiningCallbacks.TabActionListener {

    /**
     * Supplied by Koin, which scopes it to this fragment, so history and list data are kept while
     * the fragment lives.
     */
    private val viewModel by viewModel<GmeeMiningViewModel>()
    private val adapter by lazyNone {
        BindingListAdapter()
    }

    override fun layoutId(): Int = R.layout.fragment_profile_mining

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These two run on every call, before the cached-view check, so each return to this screen
        // re-subscribes and reloads history even when the old view is reused.
        observeViewModel()
        viewModel.getHistory()
        // The built view is cached in rootView; later calls return it unchanged and skip the
        // binding and widget setup below.
        if (rootView != null)
            return rootView
        rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.lifecycleOwner = this
        // Sends the view model's onTabActionClick, onTermsClick and onPrivacyPolicyClick events to
        // this fragment.
        viewModel.setTabActionListener(this)

        setWidgets()

        return rootView
    }

    private fun observeViewModel() {
        // Every emission replaces the whole item list, whether it came from the first load or a
        // pull-to-refresh.
        viewModel.getList().observe(viewLifecycleOwner) { list ->
            adapter.replaceItems(list)
            // Clears both the first-load spinner and the swipe spinner, so whichever started the
            // load is stopped.
            vb.loadingIndicator.visibility = View.GONE
            vb.swipeRefresh.isRefreshing = false
        }
        viewModel.getOpenMiningSettingsCallback().observe(viewLifecycleOwner) { response ->
            if (response.status == ApiResult.Status.SUCCESS)
                findNavController().navigateSafely(MiningNavDirections.settings())
            else
                showError(response.errorMessage)
        }
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onEditClick(view: View) {
        findNavController().navigateSafely(MiningNavDirections.history())
    }

    private fun onRefresh() {
        // Only refetches; the list observer above stops the swipe spinner when data arrives.
        viewModel.getHistory()
    }

    override fun onTabActionClick() {
        (activity as MainActivityTabBar).showOverlay(TabBarAction.newInstance())
    }

    override fun onTermsClick() {
        findNavController().navigateSafely(MiningNavDirections.webView(AppConfig.termsUrl(), getString(R.string.text_terms_and_conditions))
        )
    }

    override fun onPrivacyPolicyClick() {
        findNavController().navigateSafely(MiningNavDirections.webView(AppConfig.privacyPolicyUrl(), getString(R.string.text_privacy_policy))
        )
    }

    private fun setWidgets() {
        vb.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        vb.list.adapter = adapter
        vb.backBtn.addPressScaleEffect()
        vb.editBtn.addPressScaleEffect()
        vb.backBtn.setOnClickListener(::onBackClick)
        vb.editBtn.setOnClickListener(::onEditClick)
        // Moves the refresh spinner's end position to 100 dp, converted to pixels for this
        // screen's density.
        vb.swipeRefresh.setProgressViewOffset(
            false,
            0,
            AppUtils.dpToPx(100, requireContext())
        )
        vb.swipeRefresh.setOnRefreshListener(::onRefresh)
        AppUtils.setupBlurView(activity as MainActivityTabBar,
            vb.blurViewTop)
    }
}
