/*
 * Shows the pause menu when the screen state is PAUSE and hides it otherwise. Its continue, sound,
 * tutorial and end-game buttons call the matching GameControls methods once bindGame has set the
 * callback. Each PAUSE refreshes the displayed number from the view model. Like the toolbar, it
 * keeps its own muted flag and sound icon in step with liveState.
 */
package com.syvaza.arc8.android.app.ui.view.mininGame

import app.battle.BattleViewModel
import app.viewmodel.GamePresenter
import app.nav.util.addPressScaleEffect
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.game.GameControls

class PausedMiningGameDialog(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    lateinit var root: View

    var callback: GameControls? = null
    /**
     * This flag is separate from the toolbar's muted flag; both are set from the same liveState,
     * so they agree only after an update has arrived.
     */
    var muted: Boolean = true

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        // Because this frame is passed as the parent, inflate returns the frame itself, so
        // root.findViewById searches the same tree as findViewById.
        root = inflate(context, R.layout.layout_paused_mining_dialog, this)
        setupListeners()
    }

    private fun setupListeners() {
        root.findViewById<View>(R.id.continueBtn).addPressScaleEffect()
        root.findViewById<CardView>(R.id.continueBtn).setOnClickListener(this::onContinueClicked)
        root.findViewById<View>(R.id.soundBtn).addPressScaleEffect()
        root.findViewById<ImageView>(R.id.soundBtn).setOnClickListener(this::onSoundClicked)
        root.findViewById<View>(R.id.tutorialBtn).addPressScaleEffect()
        root.findViewById<CardView>(R.id.tutorialBtn).setOnClickListener(this::onTutorialClicked)
        root.findViewById<View>(R.id.endGameBtn).addPressScaleEffect()
        root.findViewById<CardView>(R.id.endGameBtn).setOnClickListener(this::onEndGameClicked)
    }

    private fun onContinueClicked(v: View) {
        callback?.continueGame()
    }

    private fun onSoundClicked(v: View) {
        // Toggles from the cached flag, for example muted false sends mute(true); the icon changes
        // only when liveState delivers the new value.
        callback?.mute(!muted)
    }

    private fun onTutorialClicked(v: View) {
        callback?.showTutorial()
    }

    private fun onEndGameClicked(v: View) {
        // Ending the game here calls submitGame, not closeBattle, which the toolbar's close button
        // uses.
        callback?.submitGame()
    }

    /**
     * This runs only when a PAUSE state is delivered, so the text reflects the view model when the
     * menu opened rather than updating live; a null roomKey shows 0.
     */
    private fun refreshScore(gameLiveData: BattleViewModel) {
        // The session's last sent score (its room key); 0 before the first.
        root.findViewById<TextView>(R.id.score).text = "${gameLiveData.roomKey?.gameId ?: 0}"
    }

    fun bindGame(
        callback: GameControls,
        gameLiveData: BattleViewModel,
        gameState: MutableLiveData<GamePresenter.ScreenState>,
        lifecycleOwner: LifecycleOwner
    ) {
        this.callback = callback

        gameState.observe(lifecycleOwner) { state ->
            if (state == GamePresenter.ScreenState.PAUSE) {
                visibility = VISIBLE
                // The menu is made visible first and the number then refreshed, so each pause
                // shows the value current at that moment.
                refreshScore(gameLiveData)
            } else {
                visibility = GONE
            }
        }

        gameLiveData.liveState.observe(lifecycleOwner) { isMuted ->
            muted = isMuted

            if (isMuted) {
                root.findViewById<ImageView>(R.id.soundBtn).setImageResource(R.drawable.ic_sound_off)
            } else {
                root.findViewById<ImageView>(R.id.soundBtn).setImageResource(R.drawable.ic_sound_on)
            }
        }
    }
}
