/*
 * List row that inflates item_rank_team_list, shows or hides its separator and hands the game to a
 * nested GameRankWithScoreListView for display. It also adds a press scale effect. The constructor
 * assigns both fields before calling setData, because setData reads showSeparator.
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game
import app.nav.util.addPressScaleEffect

class GameRankListWithSeparatorView : LinearLayout {

    var gameOverview: Game
    var showSeparator: Boolean

    constructor(context: Context, gameOverview: Game, showSeparator: Boolean = true): super(context, null) {

        this.gameOverview = gameOverview
        this.showSeparator = showSeparator

        LayoutInflater.from(context).inflate(R.layout.item_rank_team_list, this, true)

        setData(this.gameOverview)

        addPressScaleEffect()
    }

    /**
     * Renders the given game without storing it in gameOverview, and uses whatever showSeparator
     * holds when it is called.
     */
    fun setData(gameOverview: Game) {

        findViewById<View>(R.id.separator).visibility = if (showSeparator) View.VISIBLE else View.GONE

        val vRankListWithScoreView = findViewById<GameRankWithScoreListView>(R.id.rankListWithScoreView)
        vRankListWithScoreView.setData(gameOverview)
    }
}
