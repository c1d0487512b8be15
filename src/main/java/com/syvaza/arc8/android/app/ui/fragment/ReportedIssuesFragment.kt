/*
 * Lists the user's reported issues in a vertical RecyclerView and opens a detail sheet when one is
 * tapped. The fragment registers itself as the view model's click callback and then builds the
 * view. Every list the view model emits replaces the adapter's contents.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.currency.adapter.BindingListAdapter
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.databinding.ReportedIssuesFragmentBinding
import app.ui.dialog.ReportedIssueDialog
import app.nav.util.lazyNone
import app.items.ReportedIssue
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.ReportedIssuesViewModel
import app.list.viewtype.ReportedIssueViewType

class ReportedIssuesFragment : BaseDataBindingFragment<ReportedIssuesFragmentBinding>(),
    ReportedIssueViewType.ReportedIssueCallback {

    private val viewModel: ReportedIssuesViewModel by viewModel()

    /**
     * Built on first access and kept in a field, so the same adapter instance is reused if the
     * view is created again.
     */
    private val adapter by lazyNone {
        BindingListAdapter()
    }

    private fun observeIssues() {
        super.initObserver(viewModel)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.getReportsLiveData().observe(viewLifecycleOwner) {
            adapter.replaceItems(it)
        }
    }

    private fun setupRecyclerView() {
        vb.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        vb.recyclerView.adapter = adapter
    }

    private fun setWidgets() {
        setupRecyclerView()
        // An empty string is passed as the action bar title.
        vb.actionBar.setup(activity, "")
    }

    override fun layoutId(): Int = R.layout.fragment_reported_issues

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered before the view is created, so the callback is already in place when any item
        // can be bound.
        viewModel.setReportedIssueCallback(this)

        return super.onCreateView(inflater, container, savedInstanceState).also {
            vb.viewModel = viewModel
            vb.fragment = this

            setWidgets()
            observeIssues()
        }
    }

    /**
     * Only works when hosted by MainActivityTabBar; with any other host activity the cast throws.
     */
    override fun onReportedIssueClick(reportedIssue: ReportedIssue) {
        (activity as MainActivityTabBar).showSheet(ReportedIssueDialog.newInstance(reportedIssue))
    }

}
