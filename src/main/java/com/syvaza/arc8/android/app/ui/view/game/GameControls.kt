/*
 * Operations a game screen offers to the web game and its host views. GameCallback drives init,
 * start, ready, event logging and scoring through it. The default arguments on gameOver and
 * saveScore apply to callers of every implementation.
 */
package com.syvaza.arc8.android.app.ui.view.game

import com.syvaza.android.remote.response.battle.SaveBattleScoreResponse

interface GameControls{

    fun gameStarted()

    fun gameReady()

    fun gameInit(messageId: Int)

    fun logGameEvent(eventName: String?, eventValue: String?)

    fun score(score: Int, playTime: Long, gameCheckSum: String)

    fun gameOver(replayData: String? = null, playerData: SaveBattleScoreResponse.Result?)

    fun saveScore(isGameOver: Boolean = false, playerData: SaveBattleScoreResponse.Result? = null)

    fun getMatchStatus()

    fun mute(mute: Boolean)

    fun submitGame()

    fun closeBattle()

    fun join(forced: Boolean)

    fun continueGame()

    fun showTutorial()

    fun pause(trigger: String)
}
