/*
 * Shows the tiers of a dynamic prize pool, received as a navigation argument, as a vertical list.
 * When the view is created, the binding gets the view model and this fragment, the RecyclerView is
 * given a vertical layout manager and a list adapter, and the tier items are built and handed to
 * the adapter. A reload builds the list again from the same argument.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.currency.adapter.BindingListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.currency.DynamicPrizePool
import app.databinding.PrizePoolOverviewBinding
import app.tournament.ui.DynamicPrizePoolTierViewType
import app.navigation.DynamicPrizePoolOverviewFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.nav.util.lazyNone
import app.viewmodel.PrizePoolViewModel

class DynamicPrizePoolOverviewFragment : BaseDataBindingFragment<PrizePoolOverviewBinding>() {
    private val viewModel: PrizePoolViewModel by viewModel()
    private val adapter by lazyNone { BindingListAdapter() }
    private val args: DynamicPrizePoolOverviewFragmentArgs by navArgs()

    override fun layoutId(): Int = R.layout.fragment_dynamic_prize_pool_overview

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.fragment = this
        setWidgets()
        loadTiers()
        return view
    }

    private fun setWidgets() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        vb.recyclerView.layoutManager = linearLayoutManager
        vb.recyclerView.adapter = adapter
    }

    private fun loadTiers() {
        // Each call replaces the adapter's whole item list, so a reload does not append
        // duplicates.
        adapter.replaceItems(buildTierItems(args.dynamicPrizePool))
    }

    override fun reloadData() {
        loadTiers()
    }

    private fun buildTierItems(dynamicPrizePool: DynamicPrizePool): List<DynamicPrizePoolTierViewType> =
        ArrayList<DynamicPrizePoolTierViewType>().apply {
            // This adds one item per tier, in list order, and an empty tier list gives an empty
            // adapter. For example, with an actual tier of 2 and tiers 1, 2 and 3, reached is
            // true, true, false and actualTier is false, true, false.
            dynamicPrizePool.dynamicPrizePoolTiers.forEach { tier ->
                add(
                    DynamicPrizePoolTierViewType(
                        dynamicPrizePoolTier = tier,
                        reached = (dynamicPrizePool.actualTier.tier >= tier.tier),
                        actualTier = (dynamicPrizePool.actualTier.tier == tier.tier)
                    )
                )
            }
        }

    override fun isRefreshable(): Boolean = true
}
