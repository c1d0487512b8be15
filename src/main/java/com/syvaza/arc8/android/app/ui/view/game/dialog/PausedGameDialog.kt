/*
 * Shows a pause overlay for a battle. The view inflates its layout into itself and wires each
 * button to a GameControls callback, and setData then binds it to LiveData. The game-state
 * observer shows the overlay only in the PAUSE state and refreshes the attempts, penalization,
 * game id and report button on each such change. The liveState observer tracks mute and swaps the
 * sound icon. Buttons that use the callback do nothing until setData has stored one.
 */
package com.syvaza.arc8.android.app.ui.view.game.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.battle.BattleViewModel
import app.util.AppUtils
import app.viewmodel.GamePresenter
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.TextWithBackgroundView
import com.syvaza.arc8.android.app.ui.view.game.GameControls
import com.syvaza.arc8.android.app.ui.view.game.GameplayInterface
import app.nav.util.addPressScaleEffect

class PausedGameDialog : FrameLayout {

    lateinit var root: View

    var callback: GameControls? = null
    /**
     * Last mute state seen from liveState. It starts true, so a sound tap before the first
     * emission asks for mute(false).
     */
    var muted = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        root = inflate(context, R.layout.layout_paused_dialog, this)

        setWidgets()
    }

    private fun setWidgets() {
        root.findViewById<TextWithBackgroundView>(R.id.pausePenalizationLayout).addPressScaleEffect()
        // An empty listener makes the view clickable while a tap does nothing.
        root.findViewById<TextWithBackgroundView>(R.id.pausePenalizationLayout).setOnClickListener {  }

        root.findViewById<TextWithBackgroundView>(R.id.pausesCountLayout).addPressScaleEffect()
        root.findViewById<TextWithBackgroundView>(R.id.pausesCountLayout).setOnClickListener {  }

        root.findViewById<ButtonView>(R.id.continueBtn).addPressScaleEffect()
        root.findViewById<ButtonView>(R.id.continueBtn).setOnClickListener { callback?.continueGame() }

        root.findViewById<ImageView>(R.id.soundBtn).addPressScaleEffect()
        // Toggles by sending the inverse of the last observed state. The icon changes only when
        // liveState reports the new value back.
        root.findViewById<ImageView>(R.id.soundBtn).setOnClickListener { callback?.mute(!muted) }

        root.findViewById<ButtonView>(R.id.endGameBtn).setBackgroundResColor(R.color.alert_red)

        root.findViewById<LinearLayout>(R.id.tutorialBtn).addPressScaleEffect()
        root.findViewById<LinearLayout>(R.id.tutorialBtn).setOnClickListener { callback?.showTutorial() }

        root.findViewById<ButtonView>(R.id.endGameBtn).addPressScaleEffect()
        root.findViewById<ButtonView>(R.id.endGameBtn).setOnClickListener { callback?.submitGame() }

        root.findViewById<LinearLayout>(R.id.reportIssueBtn).addPressScaleEffect()
    }

    /**
     * Remaining attempts are maxAttempts minus used attempts. For example, 3 and 1 give 2, shown
     * with the counter string, and exactly 1 uses the singular string. A result of 0 or below
     * hides the counter and shows the score penalization message instead.
     */
    private fun updateData(gameLiveData: BattleViewModel, gameplayInterface: GameplayInterface) {
        // Set attempts
        if (BattleViewModel.maxAttempts - gameLiveData.attempts > 0) {
            root.findViewById<TextWithBackgroundView>(R.id.pausesCountLayout).visibility = VISIBLE
            root.findViewById<TextWithBackgroundView>(R.id.pausePenalizationLayout).visibility = GONE

            root.findViewById<TextWithBackgroundView>(R.id.pausesCountLayout).setText(if (BattleViewModel.maxAttempts - gameLiveData.attempts == 1)
                context.getString(R.string.attempt)
            else
                context.getString(R.string.attempt_counter, BattleViewModel.maxAttempts - gameLiveData.attempts))
        } else {
            root.findViewById<TextWithBackgroundView>(R.id.pausesCountLayout).visibility = GONE
            root.findViewById<TextWithBackgroundView>(R.id.pausePenalizationLayout).visibility = VISIBLE

            root.findViewById<TextWithBackgroundView>(R.id.pausePenalizationLayout).setText(root.context.getString(
                R.string.something_happened_pause_penalization_message,
                AppUtils.formatNumber(gameLiveData.game.metadata.pauseScorePenalization)
            ))
        }

        // Shows 0 when roomKey or its gameId yields null.
        root.findViewById<TextView>(R.id.score).text = "${gameLiveData.roomKey?.gameId ?: 0}"

        // This listener is set on each pause, so the report button has no click action until the
        // dialog first pauses.
        root.findViewById<LinearLayout>(R.id.reportIssueBtn).setOnClickListener { gameplayInterface.reportIssue() }
    }

    fun setData(
        callback: GameControls,
        gameLiveData: BattleViewModel,
        gameState: MutableLiveData<GamePresenter.ScreenState>,
        lifecycleOwner: LifecycleOwner,
        gameplayInterface: GameplayInterface
    ) {
        this.callback = callback

        // Runs on each state change while lifecycleOwner is active. Any state other than PAUSE
        // hides the overlay.
        gameState.observe(lifecycleOwner) {
            if (it == GamePresenter.ScreenState.PAUSE) {
                visibility = VISIBLE

                updateData(gameLiveData, gameplayInterface)
            } else {
                visibility = GONE
            }
        }

        // A true value means muted and picks the sound-off icon.
        gameLiveData.liveState.observe(lifecycleOwner) {
            muted = it

            if (it) {
                root.findViewById<ImageView>(R.id.soundBtn).setImageResource(R.drawable.ic_sound_off)
            } else {
                root.findViewById<ImageView>(R.id.soundBtn).setImageResource(R.drawable.ic_sound_on)
            }
        }
    }
}
