/*
 * Shows the exclusives screen in one of two modes: a single NFT collection passed as a navigation
 * argument, or, when none is passed, a carousel of partner collections loaded through the view
 * model. onCreateView sets the binding variables, configures the carousel and the copy-link
 * button, and fills the title and subtitle for the chosen mode. It then observes the loading state
 * and calls loadPartners only in carousel mode. Whenever loadingLiveData reports false, the
 * carousel items are rebuilt from viewModel.buildCollectionItems() and the loading indicator is
 * hidden. In single-collection mode the indicator is hidden at once.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.databinding.UnlockExclusivesFragmentBinding
import config.AppConfig
import app.image.ScaleTransformer
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import app.navigation.UnlockExclusivesFragmentArgs
import app.util.AppUtils
import app.viewmodel.PartnerCollectionsViewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class UnlockExclusivesFragment() :
    BaseDataBindingFragment<UnlockExclusivesFragmentBinding>() {

    override fun isRefreshable(): Boolean = false


    val navArgs by navArgs<UnlockExclusivesFragmentArgs>()
    private val adapter by lazyNone { BindingListAdapter() }

    private val viewModel: PartnerCollectionsViewModel by viewModel()

    private fun observeViewModel() {
        initObserver(viewModel)

        // Each time loading ends, the items are rebuilt in full; a true value leaves both the list
        // and the indicator unchanged.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (!it) {
                adapter.replaceItems(viewModel.buildCollectionItems())
                vb.loading.visibility = View.GONE
            }
        }
    }

    private fun updateCollectionView(vb: UnlockExclusivesFragmentBinding) {
        // With no collection argument, the text uses the generic partner string and the carousel
        // is shown instead of the collection view.
        if (navArgs.nftCollection == null) {
            vb.title.text =
                getString(R.string.unlock_exclusives_suggestion_title, getString(R.string.partner))
            vb.carousel.visibility = View.VISIBLE
            vb.collectionView.visibility = View.GONE
            vb.subtitle.text =
                getString(R.string.unlock_exclusives_suggestion_subtitle, getString(R.string.partner))

            // This fills the carousel with whatever the view model already holds, before
            // loadPartners is called; the observer rebuilds the items once loading finishes.
            adapter.replaceItems(viewModel.buildCollectionItems())
        } else {
            vb.title.text =
                getString(R.string.unlock_exclusives_suggestion_title, navArgs.nftCollection!!.name)
            vb.carousel.visibility = View.GONE
            vb.collectionView.visibility = View.VISIBLE
            // nftCollection is read through a delegated property, so Kotlin cannot smart-cast it
            // after the null check, and each access needs !!.
            vb.collectionView.setCollection(navArgs.nftCollection!!)
            vb.subtitle.text =
                getString(R.string.unlock_exclusives_suggestion_subtitle, navArgs.nftCollection!!.name)
            vb.loading.visibility = View.GONE
        }
    }

    private fun setupList(vb: UnlockExclusivesFragmentBinding) {
        vb.appUrlLayout.addPressScaleEffect()
        vb.appUrlLayout.setOnClickListener {
            AppUtils.copyToClipboard(requireContext(), AppConfig.v3Url, R.string.copied)
        }

        vb.carousel.adapter = adapter
        vb.carousel.setItemTransformer(ScaleTransformer(1f, 0.93f))
        vb.carousel.setItemTransitionTimeMillis(100)

        // Keeps the parent from intercepting touches while the carousel scrolls
        vb.carousel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This is requested on every scroll callback because the disallow flag lasts only
                // for the current gesture; without it, an enclosing scrollable parent could take
                // over a horizontal swipe.
                recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)


        vb.viewModel = viewModel
        vb.fragment = this

        // setupList attaches the adapter before updateCollectionView may fill it, and the observer
        // is registered afterwards.
        setupList(vb)
        updateCollectionView(vb)
        observeViewModel()

        // Partners are fetched only in carousel mode; a passed collection is shown without any
        // network load.
        if (navArgs.nftCollection == null) {
            viewModel.loadPartners()
        }

        return view
    }

    override fun layoutId() = R.layout.fragment_unlock_exclusives


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
