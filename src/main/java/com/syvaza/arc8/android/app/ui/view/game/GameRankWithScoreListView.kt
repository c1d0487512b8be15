/*
 * Row that shows one game's rounded image, name and high score. The init block inflates the layout
 * into this view before setData can run, and the synthetic gameImage, gameName and score
 * references depend on that inflation.
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game
import app.image.AvatarUtils
import kotlinx.android.synthetic.main.item_rank_list_with_score.view.*
import app.util.AppUtils

class GameRankWithScoreListView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    init {
        LayoutInflater.from(context).inflate(R.layout.item_rank_list_with_score, this, true)
    }

    fun setData(gameOverview: Game) {

        val context = context

        AvatarUtils.helper.loadRoundedImage(
            context,
            gameImage,
            gameOverview.image,
            cornerRadius = 24
        )

        gameName.text = gameOverview.name


        // A null high score and a zero high score both show "-". Any other value goes through
        // AppUtils.formatThousands.
        score.text = if ((gameOverview.highScore ?: 0) == 0) "-" else AppUtils.formatThousands(gameOverview.highScore ?: 0)

    }
}
