/*
 * Game web view that wires itself to a battle screen in setData. It stores the controls and view
 * model, exposes a GameCallback to page script and swallows key events. It loads the game when the
 * screen state reaches LOADING_GAME_TO_WEB_VIEW, and other states do nothing here.
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.battle.BattleViewModel
import app.viewmodel.GamePresenter.ScreenState

class MonsterWebView : UsedWebView {

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    fun setData(gameControls: GameControls, gameLiveData: BattleViewModel, gameState: MutableLiveData<ScreenState>, lifecycleOwner: LifecycleOwner) {

        this.gameControls = gameControls
        this.gameLiveData = gameLiveData

        // Page script reaches the callback as the global _toDevice. gameControls is assigned just
        // before this, so messages that arrive later find it set.
        addJavascriptInterface(GameCallback(this, gameGateway), "_toDevice")

        setOnKeyListener { v, keyCode, event -> true } // consume all key events

        gameState.observe(lifecycleOwner, Observer {

            when(it){

                ScreenState.LOADING_GAME_TO_WEB_VIEW -> loadGame()

                ScreenState.GAMEPLAY_BATTLE -> {

                }

                else -> {


                }
            }
        })

        gameLiveData.readyLiveData.observe(lifecycleOwner, Observer {

            if (it == true) {

            }

        })
    }
}
