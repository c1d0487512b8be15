package com.syvaza.arc8.android.app.adapter.items.mining

import android.view.View
import adapter.ViewType
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game

/** One game of the mining lists: its row (image, name, players) opens the game's mining run. */
class GameListViewHolder(private val game: Game, private val listener: Listener?) : ViewType {

    interface Listener {
        fun onGameSelected(model: Game)
    }

    override fun getLayoutId(): Int = R.layout.layout_game_row

    override fun data(): Game = game

    override fun bind(root: View) {
        root.addPressScaleEffect()
        root.setOnClickListener { listener?.onGameSelected(game) }
    }
}
