/*
 * Shows another user's public profile as a vertical list. The user id from the navigation
 * arguments is handed to PublicProfileViewModel, which loads the data and emits the list items
 * this fragment puts into its adapter. Unlike the own-profile screen, it inflates a new view on
 * every creation and binds the view model as the layout's handler.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.currency.adapter.BindingListAdapter
import app.databinding.PublicProfileBinding
import app.navigation.PublicProfileFragmentArgs
import app.nav.util.lazyNone
import app.viewmodel.PublicProfileViewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PublicProfileFragment : BaseDataBindingFragment<PublicProfileBinding>() {

    private val viewModel: PublicProfileViewModel by viewModel()
    private val args: PublicProfileFragmentArgs by navArgs()
    private val adapter by lazyNone {
        BindingListAdapter()
    }

    override fun isRefreshable(): Boolean = true

    override fun layoutId(): Int = R.layout.fragment_public_profile

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.handler = viewModel
        vb.fragment = this
        // The id is set before the first loadData call, and reloadData reuses the same id.
        viewModel.userId = args.userId
        observeData()
        viewModel.loadData()
        setWidgets()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun reloadData() {
        viewModel.loadData()
    }

    private fun observeData() {
        super.initObserver(viewModel)

        // Each emission replaces all adapter items and hides the loading screen; nothing here
        // shows it again during a reload.
        viewModel.userLiveData.observe(viewLifecycleOwner) {
            adapter.items = it
            vb.loadingScreen.visibility = View.GONE
        }
    }

    private fun setWidgets() {
        vb.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        vb.list.adapter = adapter
    }
}
