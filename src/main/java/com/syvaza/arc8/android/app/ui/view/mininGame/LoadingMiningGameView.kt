/*
 * Shows a loading overlay while a game is downloading, loading into the web view or initializing,
 * or after one of those steps has failed, and fades the overlay out for any other state.
 * observeGameState connects a LiveData of screen states to onGameStateChanged, which either makes
 * the view visible at once or runs fadeOutAndHide.
 */
package com.syvaza.arc8.android.app.ui.view.mininGame

import app.viewmodel.GamePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.syvaza.arc8.android.app.R

class LoadingMiningGameView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_loading_battle_game, this, true)
    }

    private fun fadeOutAndHide() {
        // Returning early when already gone stops repeated non-loading states from replaying the
        // fade on a view that is already hidden.
        if (visibility == GONE) {
            return
        }

        val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)

        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
                // Do nothing
            }

            // The view is hidden only once the fade ends, so it stays on screen while animating;
            // clearing the animation first detaches the finished fade from the view.
            override fun onAnimationEnd(animation: Animation?) {
                clearAnimation()
                visibility = GONE
            }

            override fun onAnimationStart(animation: Animation?) {
                // Do nothing
            }

        })

        startAnimation(fadeOut)
    }

    private fun onGameStateChanged(gameState: GamePresenter.ScreenState?) {
        when (gameState) {
            // The failed states are in the visible group, so the overlay stays up after a download
            // or load failure; null and every other state go to the fade.
            GamePresenter.ScreenState.DOWNLOADING_GAME, GamePresenter.ScreenState.DOWNLOADING_GAME_FAILED, GamePresenter.ScreenState.LOADING_GAME_TO_WEB_VIEW, GamePresenter.ScreenState.LOADING_GAME_TO_WEB_VIEW_FAILED, GamePresenter.ScreenState.INIT_GAME ->
                visibility = VISIBLE
            else -> fadeOutAndHide()
        }
    }

    fun observeGameState(
        gameState: MutableLiveData<GamePresenter.ScreenState>,
        lifecycleOwner: LifecycleOwner
    ) {
        // Observation is bound to lifecycleOwner, so state updates stop reaching this view once
        // that owner is destroyed.
        gameState.observe(lifecycleOwner, this::onGameStateChanged)
    }
}
