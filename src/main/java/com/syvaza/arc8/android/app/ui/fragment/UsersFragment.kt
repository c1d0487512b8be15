/*
 * Shows a vertical list of items from a view model shared with the hosting activity, and reacts to
 * that model's loading flag and page requests. onCreateView binds the model, sets up the list,
 * subscribes to its LiveData and then requests a refresh. The adapter receives the model's items
 * both during setup and whenever the loading flag changes.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.currency.adapter.BindingListAdapter
import app.nav.util.show
import app.nav.util.hide
import app.nav.util.navigateSafely
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.databinding.FragmentUsersBinding
import app.nav.util.lazyNone
import app.viewmodel.UsersViewModel
import kotlinx.android.synthetic.main.fragment_users.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UsersFragment : BaseBindingFragment<FragmentUsersBinding>() {

    override fun layoutId() = R.layout.fragment_users

    // View model shared with the hosting activity
    private val viewModel by sharedViewModel<UsersViewModel>()

    /**
     * Created on first access and held by the fragment, so a recreated view reuses the same
     * adapter.
     */
    private val adapter by lazyNone {
        BindingListAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            vb.setViewModel(viewModel)
            setupRecyclerView()
            observeViewModel()

            // Observers are tied to the view lifecycle, so values this refresh posts are delivered
            // once that view is started.
            viewModel.refresh()
        }
    }

    private fun observeViewModel() {
        viewModel.isLoading.observe(viewLifecycleOwner) { updateLoadingState(it) }
        // Each emitted page id is turned into a navigation action by PageNavigator.actionFor.
        viewModel.pageRequests.observe(viewLifecycleOwner) { navigateToPage(it) }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        loading.hide()
        if (isLoading) {
            recyclerView.show()
            adapter.replaceItems(viewModel.items)
        } else noData.show()
    }

    private fun navigateToPage(pageId: Int) {
        val controller = findNavController()
        controller.navigateSafely(PageNavigator.actionFor(pageId))
    }

    private fun setupRecyclerView() {
        vb.recyclerView.apply {
            // The explicit this@UsersFragment is needed because, inside apply, context and adapter
            // would resolve to the RecyclerView's own properties.
            layoutManager = LinearLayoutManager(this@UsersFragment.context, LinearLayoutManager.VERTICAL, false)
            this@UsersFragment.adapter.replaceItems(viewModel.items)
            this.adapter = this@UsersFragment.adapter
        }
    }
}
