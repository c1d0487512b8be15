/*
 * Shows a screen whose layout comes from layoutId and is inflated by the base class. onCreateView
 * puts the Koin-injected UnsupportedVersionViewModel and the fragment itself into the binding,
 * then wires the update button. The binding assignments come after the super call, which returns
 * the inflated view.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import app.databinding.UnsupportedVersionBinding
import app.nav.util.addPressScaleEffect
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.viewmodel.UnsupportedVersionViewModel

class UnsupportedVersionFragment :
        BaseDataBindingFragment<UnsupportedVersionBinding>() {
    override fun layoutId(): Int = R.layout.fragment_unsupported_version

    /**
     * by viewModel() resolves the instance from Koin lazily, on first access, which here is in
     * onCreateView.
     */
    private val viewModel: UnsupportedVersionViewModel by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.fragment = this

        setWidgets()

        return view
    }


    /**
     * The press-scale effect is added before the click listener. requireContext() throws
     * IllegalStateException if the fragment is not attached.
     */
    private fun setWidgets() {
        vb.updateAppBtn.addPressScaleEffect()
        vb.updateAppBtn.setOnClickListener {
            AppUtils.openPlayStore(requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
