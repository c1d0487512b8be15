/*
 * Shows a screen whose layout from layoutId is inflated by the base class and bound to a
 * Koin-injected LuckyEventsViewModel. onCreateView stores the view model and the fragment in the
 * binding, wires the button, then registers the base class observer for that view model, and only
 * then returns the inflated view.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import app.databinding.WhatsNewFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.LuckyEventsViewModel

class WhatsNewFragment : BaseDataBindingFragment<WhatsNewFragmentBinding>() {

    override fun layoutId(): Int = R.layout.fragment_whats_new

    private val viewModel: LuckyEventsViewModel by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.fragment = this

        setWidgets()

        observeViewModel()

        return view
    }

    /**
     * Passes this fragment's view model to the base class initObserver.
     */
    private fun observeViewModel() {
        super.initObserver(viewModel)
    }

    private fun setWidgets() {
        // The button leaves the screen through the hosting activity's back handling. The safe call
        // makes a click a no-op when the fragment has no activity.
        vb.button.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
