/*
 * Shows a pull-to-refresh list of game rank rows built from GameSkillViewModel.skillOverview.
 * onCreateView binds the view model, registers the loading observer, wires the swipe listener and
 * starts the first load, and swipes and reloadData start later loads the same way. Whenever
 * loadingLiveData reports false, the observer stops the spinner, rebuilds every row and hides the
 * loading view.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.game.GameRankListWithSeparatorView
import app.databinding.GameRanksOverviewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.GameSkillViewModel

class GameRanksOverviewFragment: BaseDataBindingFragment<GameRanksOverviewBinding>() {

    override fun isRefreshable(): Boolean = true

    override fun layoutId(): Int = R.layout.fragment_game_ranks_overview

    override fun reloadData() {
        viewModel.loadData()
    }

    private val viewModel: GameSkillViewModel by viewModel()

    private fun observeRanks() {
        super.initObserver(viewModel)

        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (!isLoading) {
                // Ends the swipe spinner whether the load came from a swipe, reloadData or the
                // first call.
                vb.refreshLayout.isRefreshing = false

                // Clearing first keeps repeated loads from stacking duplicate rows.
                vb.rootLayout.removeAllViews()
                // The third constructor argument is false only for index 0, so three entries get
                // false, true, true.
                viewModel.skillOverview.forEachIndexed { idx, macroGameStat ->
                    val view = GameRankListWithSeparatorView(requireContext(), macroGameStat, idx != 0)
                    // The cast requires the host activity to be MainActivityTabBar, otherwise a
                    // click throws ClassCastException.
                    view.setOnClickListener {
                        (activity as MainActivityTabBar).openGame(macroGameStat.id)
                    }
                    vb.rootLayout.addView(view)
                }

                vb.loadingView.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.fragment = this@GameRanksOverviewFragment

        observeRanks()
        setWidgets()

        // The observer is already registered here, so the end of this first load rebuilds the
        // list.
        viewModel.loadData()

        return view
    }

    private fun setWidgets() {
        vb.refreshLayout.setOnRefreshListener {
            viewModel.loadData()
        }
    }
}
