/*
 * Shows the multi-account screen: one button goes back, and the other two open the support and
 * terms URLs in a custom tab. While the view exists it installs a back handler on the activity
 * that does nothing, and keeps a reference to it. onDestroyView uses that reference to clear
 * exactly this handler. The back button clears the activity's handler before calling
 * onBackPressed.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.util.AppUtils
import app.databinding.MultiAccountBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import config.AppConfig
import app.image.BackHandler
import app.viewmodel.MultiAccountViewModel

class MultiAccountFragment : BaseDataBindingFragment<MultiAccountBinding>() {
    private val viewModel: MultiAccountViewModel by viewModel()
    private var backHandler: BackHandler? = null

    private fun onBackClicked(view: View) {
        (activity as MainActivityTabBar).setBackHandler(null)
        activity?.onBackPressed()
    }

    private fun onHelpClicked(view: View) {
        AppUtils.openUrlInCustomTab(requireContext(), AppConfig.CUSTOMER_SUPPORT)
    }

    private fun onTermsClicked(view: View) {
        AppUtils.openUrlInCustomTab(requireContext(), AppConfig.TERM_OF_USE)
    }

    private fun setWidgets() {
        vb.primaryButton.setOnClickListener { onBackClicked(it) }
        vb.secondaryButton.setOnClickListener { onHelpClicked(it) }
        vb.messageText.setOnClickListener { onTermsClicked(it) }
        (activity as MainActivityTabBar).setBackHandler(object : BackHandler {
            override fun navigateBackIfNeeded() {
                // Intentionally empty
            }
        }.also { backHandler = it })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.fragment = this

        setWidgets()

        return view
    }

    override fun layoutId(): Int {
        return R.layout.fragment_multi_account
    }

    override fun onDestroyView() {
        // backHandler is null only if setWidgets never ran, and then nothing is cleared.
        backHandler?.let { (activity as MainActivityTabBar).clearBackHandler(it) }
        super.onDestroyView()
    }
}
