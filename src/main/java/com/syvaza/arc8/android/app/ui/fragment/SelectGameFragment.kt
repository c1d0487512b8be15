/*
 * Shows games as rows of two video cards, loaded through GamesViewModel, in a list whose view is
 * built once and then reused. Each time loading turns false, the loading observer rebuilds the
 * whole list. One second after each rebuild a tooltip is inserted at index 2, and it is removed
 * three seconds later. Video rows get initVideos when the fragment stops, when a game in another
 * row is clicked, and when a row leaves full view while scrolling.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.currency.adapter.BindingListAdapter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.android.remote.model.common.RemoteEvent
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.image.AppConfig2
import app.image.BackHandler
import app.databinding.SelectGameFragmentBinding
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import app.ui.gamecards.TwoGamesWithVideoViewType
import adapter.ViewType
import app.navigation.GameplayDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.viewmodel.GamesViewModel
import app.list.viewtype.SpaceViewType
import app.list.viewtype.TitleWithArc8LogoViewType
import app.list.viewtype.TooltipViewType

class SelectGameFragment : BaseDataBindingFragment<SelectGameFragmentBinding>() {
    /**
     * The single adapter shared by the list builder, the prompt helpers and the scroll listener,
     * which all address its items by index.
     */
    private val store: BindingListAdapter by lazyNone { BindingListAdapter() }

    private val viewModel: GamesViewModel by viewModel()

    override fun layoutId() = 2131558639

    override fun isRefreshable(): Boolean = true

    override fun reloadData() {
        viewModel.refreshGames()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       // When the view already exists, only the observers are attached again, to the current
       // viewLifecycleOwner, and no new load is requested.
       if (rootView != null) {
           observeData()
           return rootView
       }
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.presenter = viewModel
        vb.fragment = this
        observeData()
        setupViews(vb)
        // Runs only on first creation, after observeData, so the resulting loading change reaches
        // buildGameList.
        viewModel.refreshGames()
        (activity as MainActivityTabBar).initPromos()
        return rootView
    }

    /**
     * Calls initVideos on every video row each time the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        store.items.forEach {
            if (it is TwoGamesWithVideoViewType) {
                it.initVideos()
            }
        }
    }

    private fun buildGameList() {
        val list = mutableListOf<ViewType>()
        // The header fills indices 0 to 2 (space, title, space), which is why the tooltip inserted
        // at index 2 lands between the title and the bottom space.
        list.add(SpaceViewType(AppConfig2.topSpace()))
        list.add(TitleWithArc8LogoViewType(getString(R.string.title_try_your_first_game)))
        list.add(SpaceViewType(dp = AppConfig2.bottomSpace()))
        // Pairs the games. For example, 5 games give rows of 2, 2 and 1, each preceded by a space
        // item, so the rows sit at indices 4, 6 and 8.
        viewModel.games.chunked(2).forEachIndexed { index: Int, gameList: List<Game> ->

            list.add(SpaceViewType(AppConfig2.gameRowSpace()))

            // Only the first row is built with the flag set to true (index == 0).
            list.add(
                TwoGamesWithVideoViewType(
                    gameList as ArrayList<Game>,
                    object :
                        TwoGamesWithVideoViewType.GameCallback {
                        // Resets every row that does not hold the clicked game, and leaves the
                        // clicked game's row as it is.
                        override fun onGameClick(model: Game) {
                            store.items.forEach {
                                if (it is TwoGamesWithVideoViewType) {
                                    if (!it.data().contains(model)) {
                                        it.initVideos()
                                    }
                                }
                            }
                        }

                        override fun onGameSectionClick(
                            game: Game,
                            section: RemoteEvent.Companion.GameSectionType
                        ) {
                            // Always opens gameplay with the game and two zeros, whatever section
                            // was clicked.
                            findNavController().navigateSafely(
                                GameplayDirections.actions.showGameplay(SelectedGameContext(game, 0, 0))
                            )
                        }
                    },
                    index == 0,
                )
            )
        }
        // Replacing all items also drops any tooltip from an earlier build.
        store.replaceItems(list)

        try {
            val fragment = this
            // The prompt runs 1000 ms later on the main thread, so showPrompt checks isAdded
            // before touching the view.
            Handler().postDelayed({ showPrompt(fragment) }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun observeData() {
        super.initObserver(viewModel)
        // Bound to the view's lifecycle, so the observer stops when the view is destroyed.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            if (!loading) {
                vb.mLoadingView.visibility = View.GONE
                vb.mRefreshLayout.isRefreshing = false
                buildGameList()
            }
        }
    }

    private fun setupViews(vb: SelectGameFragmentBinding) {
        vb.apply {
            (activity as MainActivityTabBar).setBackHandler(object : BackHandler {
                override fun navigateBackIfNeeded() {
                }
            })
            val fragment = this@SelectGameFragment
            // Draws the pull-to-refresh indicator 120 dp down, converted to pixels for this
            // context.
            mRefreshLayout.setProgressViewOffset(false, 0, AppUtils.dpToPx(120, requireContext()))
            mRefreshLayout.setOnRefreshListener { refreshData(fragment) }
            val manager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            mList.layoutManager = manager
            // With a cache size of 0, views that scroll off screen are not held in the view cache.
            mList.setItemViewCacheSize(0)
            mList.adapter = store
            mList.setHasFixedSize(true)

            mList.addOnScrollListener(VisibilityScrollListener(manager, fragment))
        }
    }

    companion object {
        private fun dismissPrompt(fragment: SelectGameFragment) {
            // Index 2 is where showPrompt inserted the tooltip, so this removes the tooltip at that
            // position three seconds later, if it is still there.
            if (fragment.store.items.getOrNull(2) is TooltipViewType) {
                fragment.store.removeItem(2)
            }
        }

        private fun refreshData(fragment: SelectGameFragment) {
            fragment.viewModel.refreshGames()
        }

        private fun showPrompt(fragment: SelectGameFragment) {
            if (fragment.isAdded) {
                fragment.store.insertItem(
                    TooltipViewType(fragment.getString(R.string.text_select_the_game_you_like)), 2
                )
                // Scrolls to the top so the newly inserted tooltip can be seen.
                fragment.vb.mList.layoutManager?.scrollToPosition(0)

                Handler().postDelayed({ dismissPrompt(fragment) }, 3000)
            }
        }

        private class VisibilityScrollListener(
            private val manager: LinearLayoutManager,
            private val fragment: SelectGameFragment,
        ) : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only completely visible positions count. When no item is fully visible both
                // values are -1, so every row fails the range check and is reset.
                val firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()
                fragment.store.items.forEachIndexed { index, it ->
                    if (it is TwoGamesWithVideoViewType) {
                        // A row that is only partly on screen counts as outside. For example, with
                        // first=3 and last=5, a half-shown row at index 6 gets initVideos.
                        if (!(index >= firstVisibleItem && index <= lastVisibleItem)) {
                            it.initVideos()
                        }
                    }
                }
            }
        }
    }
}
