package com.syvaza.arc8.android.app.ui.view.game

/**
 * The mining game screen as its layout's listener: told when the game has loaded.
 */
interface GameViewListener {

    fun onGameLoaded()
}
