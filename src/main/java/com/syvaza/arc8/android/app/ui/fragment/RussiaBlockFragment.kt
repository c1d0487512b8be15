/*
 * Binds its view model and the fragment into the layout and adds no behaviour of its own, so
 * whatever the screen shows or does comes from the layout's bindings.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import app.databinding.RussiaBlockFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.RussiaBlockViewModel

class RussiaBlockFragment : BaseDataBindingFragment<RussiaBlockFragmentBinding>() {

    private val viewModel: RussiaBlockViewModel by viewModel()

    override fun layoutId(): Int = R.layout.fragment_russia_block

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.fragment = this
        // setWidgets runs after binding but is empty, so no views are configured in code.
        setWidgets()
        return rootView
    }

    private fun setWidgets() {

    }
}
