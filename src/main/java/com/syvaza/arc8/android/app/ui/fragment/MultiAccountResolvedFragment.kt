/*
 * Shows a result screen bound to MultiAccountResolvedViewModel through data binding. onCreateView
 * lets the base class inflate the layout, then hands the view model and the fragment to the
 * binding and wires the action button, which leaves the screen through the activity's back
 * handling.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import app.databinding.MultiAccountResolvedFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.MultiAccountResolvedViewModel

class MultiAccountResolvedFragment : BaseDataBindingFragment<MultiAccountResolvedFragmentBinding>() {

    private val viewModel: MultiAccountResolvedViewModel by viewModel()

    override fun layoutId(): Int = R.layout.fragment_multi_account_resolved

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The binding fields are set only after the base class has returned the root view.
        vb.viewState = viewModel
        vb.fragment = this
        setWidgets()
        return view
    }

    private fun setWidgets() {
        vb.actionButton.setOnClickListener {
            // The activity is null once the fragment is detached, so a click then does nothing.
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
