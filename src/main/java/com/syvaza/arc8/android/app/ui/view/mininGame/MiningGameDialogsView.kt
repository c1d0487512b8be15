/*
 * Hosts the mining game's dialog layer: a background frame shown only in the PAUSE state, the game
 * image and a nested PausedMiningGameDialog. bindGame hides the background, subscribes to screen
 * states and loads the image. It then passes the same callback, view model and state LiveData to
 * the pause dialog, so both react to the same state changes.
 */
package com.syvaza.arc8.android.app.ui.view.mininGame

import app.image.AvatarUtils
import app.battle.BattleViewModel
import app.viewmodel.GamePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.game.GameControls

class MiningGameDialogsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    lateinit var root: View

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        root = inflate(context, R.layout.layout_mining_game_dialogs, this)
        // Attaching even an empty click listener makes the background clickable, so it consumes
        // taps and keeps them from reaching views beneath it while shown.
        findViewById<FrameLayout>(R.id.backgroundView).setOnClickListener(this::onBackgroundClicked)
    }

    private fun onBackgroundClicked(view: View) {
        // Do nothing
    }

    private fun onGameStateChanged(gameState: GamePresenter.ScreenState?) {
        if (gameState == GamePresenter.ScreenState.PAUSE) {
            findViewById<FrameLayout>(R.id.backgroundView).visibility = VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.backgroundView).visibility = GONE
        }
    }

    fun bindGame(
        callback: GameControls,
        gameLiveData: BattleViewModel,
        gameState: MutableLiveData<GamePresenter.ScreenState>,
        lifecycleOwner: LifecycleOwner
    ) {
        // The background starts hidden, and the observer registered next shows it only for PAUSE.
        findViewById<FrameLayout>(R.id.backgroundView).visibility = GONE
        gameState.observe(lifecycleOwner, this::onGameStateChanged)

        AvatarUtils.loadUrlImage(context, findViewById(R.id.gameImage), gameLiveData.game.image)

        findViewById<PausedMiningGameDialog>(R.id.pausedBattleDialog).bindGame(callback, gameLiveData, gameState, lifecycleOwner)
    }
}
