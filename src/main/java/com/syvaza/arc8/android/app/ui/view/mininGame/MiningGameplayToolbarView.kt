/*
 * Drives the in-game toolbar: close, sound and pause buttons plus the game's image and name.
 * Button taps go to the GameControls callback that bindGame sets, and before that they do nothing.
 * bindGame also observes two LiveData sources. Screen states switch between a loading layout
 * (close, sound and game info) and a playing layout (pause only). The view model's liveState is
 * read as the mute flag and updates both muted and the sound icon.
 */
package com.syvaza.arc8.android.app.ui.view.mininGame

import app.image.AvatarUtils
import app.battle.ActionRecord
import app.battle.BattleViewModel
import app.viewmodel.GamePresenter
import app.nav.util.addPressScaleEffect
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.game.GameControls

class MiningGameplayToolbarView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    lateinit var root: View

    var callback: GameControls? = null
    /**
     * Caches the last mute value from liveState; it starts true, so a sound tap before any update
     * requests mute(false).
     */
    var muted: Boolean = true

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        root = inflate(context, R.layout.layout_mining_gameplay_toolbar, this)

        findViewById<View>(R.id.closeBtn).addPressScaleEffect()
        findViewById<ImageView>(R.id.closeBtn).setOnClickListener(this::onCloseClicked)
        findViewById<View>(R.id.soundBtn).addPressScaleEffect()
        findViewById<ImageView>(R.id.soundBtn).setOnClickListener(this::onSoundClicked)
        findViewById<View>(R.id.pauseBtn).setOnClickListener(this::onPauseClicked)
    }

    private fun onCloseClicked(view: View) {
        callback?.closeBattle()
    }

    private fun onSoundClicked(view: View) {
        // Requests the opposite of the cached flag, for example muted true sends mute(false);
        // muted and the icon change only when liveState reports back, not here.
        callback?.mute(!muted)
    }

    private fun onPauseClicked(view: View) {
        callback?.pause(ActionRecord.userTrigger)
    }

    fun bindGame(
        callback: GameControls,
        gameLiveData: BattleViewModel,
        gameState: MutableLiveData<GamePresenter.ScreenState>,
        lifecycleOwner: LifecycleOwner
    ) {
        this.callback = callback

        AvatarUtils.loadRoundedImage(context, findViewById(R.id.gameImage), gameLiveData.game.image, 8)
        findViewById<TextView>(R.id.gameName).text = gameLiveData.game.name

        // The five loading and failure states show close, sound and game info and hide pause;
        // every other state, including null, does the reverse, so pause can be reached only after
        // loading is done.
        gameState.observe(lifecycleOwner) { state ->
            if (state == GamePresenter.ScreenState.LOADING_GAME_TO_WEB_VIEW ||
                    state == GamePresenter.ScreenState.DOWNLOADING_GAME ||
                    state == GamePresenter.ScreenState.DOWNLOADING_GAME_FAILED ||
                    state == GamePresenter.ScreenState.LOADING_GAME_TO_WEB_VIEW_FAILED ||
                    state == GamePresenter.ScreenState.INIT_GAME
            ) {
                findViewById<ImageView>(R.id.closeBtn).visibility = VISIBLE
                findViewById<ImageView>(R.id.soundBtn).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.gameInfoLayout).visibility = VISIBLE
                findViewById<View>(R.id.pauseBtn).visibility = GONE
            } else {
                findViewById<ImageView>(R.id.closeBtn).visibility = GONE
                findViewById<ImageView>(R.id.soundBtn).visibility = GONE
                findViewById<LinearLayout>(R.id.gameInfoLayout).visibility = GONE
                findViewById<View>(R.id.pauseBtn).visibility = VISIBLE
            }
        }

        // muted must stay in step with this flag, because the sound click handler toggles from it.
        gameLiveData.liveState.observe(lifecycleOwner) { isMuted ->
            muted = isMuted

            if (isMuted) {
                findViewById<ImageView>(R.id.soundBtn).setImageResource(R.drawable.ic_sound_off)
            } else {
                findViewById<ImageView>(R.id.soundBtn).setImageResource(R.drawable.ic_sound_on)
            }
        }
    }
}
