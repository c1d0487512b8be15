/*
 * Shows the goodbye screen bound to GoodbyeViewModel and sends both its action button and the
 * system back press to the same secondSimpleAction destination. onCreateView binds the view model
 * and fragment before setWidgets, which installs the click listener and a back handler on the host
 * MainActivityTabBar.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.databinding.GoodbyeFragmentBinding
import app.navigation.SecondSimpleActionDirections
import app.image.BackHandler
import app.nav.util.navigateSafely
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.GoodbyeViewModel

class GoodbyeFragment: BaseDataBindingFragment<GoodbyeFragmentBinding>() {

    override fun layoutId(): Int = R.layout.fragment_goodbye

    private val viewModel: GoodbyeViewModel by viewModel()

    private fun setWidgets() {

        vb.actionButton.setOnClickListener {
            findNavController().navigateSafely(SecondSimpleActionDirections.factory.secondSimpleAction())
        }

        // Back press leaves this screen the same way as the action button
        (activity as MainActivityTabBar).setBackHandler(object: BackHandler{
            override fun navigateBackIfNeeded() {
                (activity as MainActivityTabBar).setBackHandler(null)
                findNavController().navigateSafely(SecondSimpleActionDirections.factory.secondSimpleAction())
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // vb is read only after the base onCreateView returns, and setWidgets runs after the
        // bindings are set.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewState = viewModel
        vb.fragment = this@GoodbyeFragment

        setWidgets()

        return view
    }
}
