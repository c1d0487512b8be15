/*
 * Shows a vertical text list fed by the token list LiveData in the WebSocketViewModel's
 * repository. onCreateView binds the view model and fragment into the layout, builds the adapter,
 * then starts observing. The adapter must exist before the observer is added, since each non-null
 * emission writes into it and redraws the whole list.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.currency.adapter.TextListAdapter
import app.databinding.TestWsFragmentBinding
import app.viewmodel.WebSocketViewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class TestWsFragment : BaseDataBindingFragment<TestWsFragmentBinding>() {

    private val viewModel: WebSocketViewModel by viewModel()

    /**
     * Assigned in setupRecyclerView, which must run before observeTokenList uses it.
     */
    private lateinit var adapter: TextListAdapter

    override fun layoutId(): Int = R.layout.fragment_test_ws

    private fun setupRecyclerView(vb: TestWsFragmentBinding) {
        adapter = TextListAdapter(requireContext())
        vb.recyclerView.adapter = adapter
        // Item heights may change as the list is replaced, so the list is not told its size is
        // fixed.
        vb.recyclerView.setHasFixedSize(false)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        vb.recyclerView.layoutManager = layoutManager
        (vb.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.fragment = this
        setupRecyclerView(vb)
        observeTokenList(vb)

        return rootView
    }

    private fun observeTokenList(vb: TestWsFragmentBinding) {
        viewModel.webSocketRepo.tokenList.observe(viewLifecycleOwner) { tokenList ->
            if (tokenList != null) {
                // The whole list is swapped with no diff, so all rows are redrawn; a null emission
                // leaves the old rows in place.
                adapter.texts = tokenList
                adapter.notifyDataSetChanged()
            }
        }
    }
}
