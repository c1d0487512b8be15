/*
 * Shows a welcome screen with a close button that scales when pressed and goes back through the
 * hosting activity. onCreateView stores the inflated view in rootView, gives the binding the view
 * model and this fragment, wires the button, and returns that view.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.nav.util.addPressScaleEffect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.databinding.FragmentWelcomeBinding
import app.viewmodel.WelcomeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeToArc8Fragment : BaseBindingFragment<FragmentWelcomeBinding>() {

    override fun layoutId() = R.layout.fragment_welcome

    /**
     * Scoped to this fragment, unlike the activity-shared model in UsersFragment.
     */
    private val viewModel by viewModel<WelcomeViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.setViewModel(viewModel)
        vb.setFragment(this)

        setWidgets()

        return rootView
    }

    private fun setWidgets() {
        vb.closeBtn.addPressScaleEffect()
        vb.closeBtn.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(it: View) {
        // activity is null once the fragment is detached, so the click then does nothing.
        activity?.onBackPressed()
    }
}
