/*
 * Shows a list built from the view model's result for the NFT collection passed in through
 * navigation arguments. onCreateView attaches the observers on every call but builds the view only
 * once, returning the cached rootView afterwards. On the first build it gives the collection to
 * the view model, binds it into the layout, and sets up the vertical list and pull-to-refresh.
 */
package com.syvaza.arc8.android.app.ui.fragment

import adapter.ViewType
import app.currency.adapter.BindingListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import app.databinding.NftCollectionDetailBinding
import app.nav.util.lazyNone
import app.nav.util.logFragmentMessage
import app.navigation.NftCollectionDetailFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.UiState
import app.util.AppUtils
import app.viewmodel.NftCollectionViewModel

class NftCollectionDetailFragment : BaseDataBindingFragment<NftCollectionDetailBinding>() {

    private val viewModel: NftCollectionViewModel by viewModel()
    private val argsLazy: NavArgsLazy<NftCollectionDetailFragmentArgs> = navArgs()
    /**
     * There is one adapter per fragment instance, so it stays attached to the reused rootView
     * across view recreations.
     */
    private val adapter by lazyNone { BindingListAdapter() }
    private fun observeData() {
        super.initObserver(viewModel)
        // Each new result replaces the whole list and stops the refresh spinner.
        viewModel.result.observe(viewLifecycleOwner) {
            onDataRefreshed()
            @Suppress("UNCHECKED_CAST")
            adapter.replaceItems(it as List<ViewType>)
            vb.refreshLayout.isRefreshing = false
        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            // Only ERROR states are acted on, and only by logging their message.
            if (it.code == UiState.ResultStatus.ResultCode.ERROR) {
                logFragmentMessage(it.message)
            }
        }
    }

    //--------------------------------------
    // setupRecycler
    //--------------------------------------
    private fun setupRecycler() {
        vb.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        vb.list.adapter = adapter
    }

    //--------------------------------------
    // setupRefresh
    //--------------------------------------
    private fun setupRefresh() {
        // The spinner starts at the top and comes to rest 120 dp down, converted to pixels for
        // this screen.
        vb.refreshLayout.setProgressViewOffset(false, 0, AppUtils.dpToPx(120, requireContext()))
        vb.refreshLayout.setOnRefreshListener {
            // A pull only shows and hides the spinner; it triggers no reload.
            vb.refreshLayout.isRefreshing = false
        }
    }

    private fun setWidgets() {
        setupRecycler()
        setupRefresh()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_nft_collection_detail
    }

    override fun isRefreshable(): Boolean {
        return true
    }

    private val args: NftCollectionDetailFragmentArgs get() = argsLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs on every call, ahead of the cached-view check, because each new view lifecycle
        // needs its own observers.
        observeData()
        if (rootView != null) {
            return rootView!!
        }
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The collection is set on the view model before binding, so the layout sees it from the
        // first bind.
        viewModel.nftCollection = args.nftCollection
        vb.viewModel = viewModel
        vb.fragment = this
        vb.collection = viewModel.nftCollection
        setWidgets()
        onDataRefreshed()
        return rootView
    }



    //--------------------------------------
    // onDataRefreshed
    //--------------------------------------
    private fun onDataRefreshed() {

    }

    override fun reloadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
