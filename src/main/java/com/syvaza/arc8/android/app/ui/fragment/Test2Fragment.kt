/*
 * Hosts the message-store fragment owned by the MainActivityTabBar activity inside this screen's
 * container. Unlike the result screens, it rebuilds and rebinds its view on every onCreateView.
 * Each time, the shared fragment is first removed from wherever it is attached and then added
 * again through the activity's fragment manager. The hosting activity must be a
 * MainActivityTabBar, or the casts throw.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.syvaza.arc8.android.app.R
import app.databinding.Test2Binding
import app.viewmodel.Test2ViewModel
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class Test2Fragment : BaseDataBindingFragment<Test2Binding>() {

    override fun layoutId(): Int = R.layout.fragment_test_2

    private val viewModel by viewModel<Test2ViewModel>()

    private val liveData = MutableLiveData<Any?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.fragment = this

        setupChildFragment(vb)
        onViewBound(vb)

        return view
    }

    private fun setupChildFragment(binding: Test2Binding) {

        // the shared fragment may still be attached elsewhere; detach it before adding it here
        if ((activity as MainActivityTabBar).messageStore.isAdded) {
            requireActivity().supportFragmentManager.beginTransaction().remove((activity as MainActivityTabBar).messageStore).commit()
            // The removal runs at once so that the add below sees a fragment that is no longer
            // added, because adding an already-added fragment throws.
            requireActivity().supportFragmentManager.executePendingTransactions();
        }

        with(requireActivity().supportFragmentManager.beginTransaction()) {
            setReorderingAllowed(true)
            add(R.id.fragment_container_game_store, (activity as MainActivityTabBar).messageStore)
            // commit() is asynchronous, so the add takes effect after this method returns, unlike
            // the removal above.
            commit()
        }
    }

    private fun onViewBound(binding: Test2Binding) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
