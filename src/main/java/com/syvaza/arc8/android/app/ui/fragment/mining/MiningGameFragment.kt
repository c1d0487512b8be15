/*
 * Runs a web-based mining game and routes the player to the result screen when it ends.
 * onCreateView binds the layout to MiningGameViewModel, sets up the web view and its overlay
 * views, and gives the view model the web view's gameGateway. The game session is then loaded into
 * the web view after a short delay. Observers on the view model's LiveData drive navigation: a
 * close event goes back, a result score opens the result screen, a failed download or web-view
 * load offers a retry, and a navigate-back flag opens the game info dialog. The view model is
 * paused on stop and released on destroy.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import app.viewmodel.GamePresenter
import app.nav.util.navigateSafely
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.dialog.GameInfoDialog
import app.dialog.RetryDialog
import app.databinding.FragmentMiningGameBinding
import app.viewmodel.MiningGameViewModel
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.game.GameViewListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class MiningGameFragment : BaseBindingFragment<FragmentMiningGameBinding>(), GameViewListener {

    private val viewModel: MiningGameViewModel by viewModel()
    private val navArgs: MiningGameArgs by navArgs()

    override fun layoutId() = R.layout.fragment_mining_game

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Observers are registered on every view creation, so they are attached to the current
        // viewLifecycleOwner even when a cached view is reused below.
        setupObservers()

        // A rootView kept from an earlier creation is returned as is. Only the overlay views are
        // rebound, so setup, web view init and the delayed load run just once per inflated view.
        if (rootView != null) {
            bindGameViews()
            return rootView
        }

        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.listener = this
        viewModel.setup(navArgs.game, viewLifecycleOwner)
        setWidgets()

        return rootView
    }


    /**
     * Runs from a delayed callback, so the load is skipped if the fragment no longer has a view by
     * then.
     */
    private fun loadGameIntoWebView() {
        if (view != null) {
            vb.webView.setData(viewModel, null, null, viewModel.getGameSession(), viewModel.getGameState(), viewLifecycleOwner)
        }
    }

    private fun setupObservers() {
        observeViewModel()
    }

    private fun setWidgets() {
        vb.webView.apply {
            init(requireContext(), null)
        }

        bindGameViews()

        // The view model reaches the game through the web view's gateway, so it is copied here
        // after init and before the delayed load uses it.
        viewModel.gameGateway = vb.webView.gameGateway


        // The callback is not tied to the lifecycle; the view check in loadGameIntoWebView covers
        // a view that is gone after 500 ms.
        Handler().postDelayed({ loadGameIntoWebView() }, 500)
    }

    /**
     * Binds the dialogs, loading and toolbar views to the session and state LiveData under the
     * current viewLifecycleOwner. It is called on both first creation and reuse.
     */
    private fun bindGameViews() {
        vb.dialogsView.bindGame(viewModel, viewModel.getGameSession(), viewModel.getGameState(), viewLifecycleOwner)
        vb.loadingView.observeGameState(viewModel.getGameState(), viewLifecycleOwner)
        vb.toolbarView.bindGame(viewModel, viewModel.getGameSession(), viewModel.getGameState(), viewLifecycleOwner)
    }

    fun observeViewModel() {
        viewModel.getCloseEvent().observe(viewLifecycleOwner, { isSuccess ->
            activity?.onBackPressed()
        })
        // Each score emission navigates to the result screen with that score and the same game
        // from the nav args.
        viewModel.getResultScore().observe(viewLifecycleOwner, { resultScore ->
            findNavController().navigateSafely(MiningGameDirections.actionMiningGameToResult(resultScore, navArgs.game))
        })

        viewModel.getGameState().observe(viewLifecycleOwner, { gameState ->
            when (gameState) {
                // Only these two failure states open the retry dialog; every other state is
                // ignored here.
                GamePresenter.ScreenState.DOWNLOADING_GAME_FAILED,
                GamePresenter.ScreenState.LOADING_GAME_TO_WEB_VIEW_FAILED -> {
                    openExitDialog()
                }
                else -> {
                }
            }
        })

        viewModel.getNavigateBack().observe(viewLifecycleOwner, { navigateBack ->
            if (navigateBack == true) {
                val fragment = GameInfoDialog.create(viewModel.getGameSession().game)
                (activity as MainActivityTabBar).showDialogFragment(fragment)
                // Reset so a re-registered observer does not get true again and reopen the game
                // info dialog.
                viewModel.getNavigateBack().postValue(false)
            }
        })
    }

    /**
     * The activity must be MainActivityTabBar, or the cast throws. Close leaves the game screen by
     * back press, and Retry hands control back to the view model.
     */
    fun openExitDialog() {
        val dialog = RetryDialog.create(object : RetryDialog.RetryListener {
            override fun onClose() {
                activity?.onBackPressed()
            }

            override fun onRetry() {
                viewModel.retry()
            }

        })
        (activity as MainActivityTabBar).showDialogFragment(dialog)
    }

    /**
     * Release is tied to the fragment, not its view, matching setup, which runs only when the view
     * is first inflated.
     */
    override fun onDestroy() {
        viewModel.release()
        super.onDestroy()
    }

    override fun onGameLoaded() {}

    override fun onStop() {
        super.onStop()

        viewModel.pause()
    }
}
