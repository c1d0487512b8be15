/*
 * Shows an error overlay for a battle that offers exit and issue reporting. The layout is inflated
 * in the constructor and its buttons are wired to the nullable callback and gameplayInterface
 * fields, so taps do nothing until setData fills them. setData then observes the screen state and
 * shows the view only for ERROR, hiding it for every other state.
 */
package com.syvaza.arc8.android.app.ui.view.game.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.battle.BattleViewModel
import app.viewmodel.GamePresenter
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.game.GameControls
import com.syvaza.arc8.android.app.ui.view.game.GameplayInterface
import app.nav.util.addPressScaleEffect

class SomethingHappenedGameDialog : FrameLayout {

    lateinit var root: View

    var callback: GameControls? = null
    var gameplayInterface: GameplayInterface? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        root = inflate(context, R.layout.layout_something_happened_dialog, this)

        setWidgets()
    }

    private fun setWidgets() {
        findViewById<ButtonView>(R.id.exitBtn).addPressScaleEffect()
        // Exit goes through the callback, so it needs setData to have run.
        findViewById<ButtonView>(R.id.exitBtn).setOnClickListener { callback?.closeBattle() }

        findViewById<ButtonView>(R.id.reportIssueBtn).addPressScaleEffect()
        findViewById<ButtonView>(R.id.reportIssueBtn).setOnClickListener { gameplayInterface?.reportIssue() }
    }

    fun setData(
        callback: GameControls,
        gameLiveData: BattleViewModel,
        gameState: MutableLiveData<GamePresenter.ScreenState>,
        lifecycleOwner: LifecycleOwner,
        gameplayInterface: GameplayInterface
    ) {
        this.callback = callback
        this.gameplayInterface = gameplayInterface

        // The observer follows lifecycleOwner. Any state other than ERROR, including PAUSE, hides
        // this view.
        gameState.observe(lifecycleOwner) {
            if (it == GamePresenter.ScreenState.ERROR) {
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }
    }
}
