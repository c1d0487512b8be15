/*
 * Shows the user's own tournament ranking in an app bar with a blurred background. bindRanking
 * fills in the nickname, avatar, rank, score and an optional reward bubble. It then attaches
 * blurView to the activity's content view, so the view blurs what lies behind it.
 */
package com.syvaza.arc8.android.app.ui.view

import app.image.AvatarUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import app.util.AppUtils
import com.syvaza.arc8.android.app.model.tournament.TournamentRanking
import com.google.android.material.appbar.AppBarLayout
import eightbitlab.com.blurview.RenderScriptBlur
import kotlinx.android.synthetic.main.view_tournament_ranking_bottom.view.*

class TournamentRankingBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_tournament_ranking_bottom, this, true)
    }

    fun bindRanking(model: TournamentRanking, decorView: View) {
        nickname.text = model.user.nickname
        val avatar = findViewById<ImageView>(R.id.avatar)
        AvatarUtils.loadAnyImage(context, avatar, model.user.photo)
        // The rank is shown with a trailing dot, so 3 becomes "3.".
        rank.text = "${model.rank}."
        score.text = AppUtils.formatScore(model.score)
        // A null reward hides the bubble, so no amount from an earlier binding stays visible.
        model.reward?.let {
            rewardBubble.visibility = View.VISIBLE
            rewardBubble.bindCurrency(it, false, false)
        } ?: run {
            rewardBubble.visibility = View.GONE
        }

        val radius = 20f
        // decorView must be the window's decor view, because its android.R.id.content child is
        // cast to ViewGroup. The decor background is used to clear each blur frame.
        val rootView = decorView.findViewById<View>(android.R.id.content) as ViewGroup
        val windowBackground = decorView.background

        blurView.setupWith(rootView)
            .setFrameClearDrawable(windowBackground)
            .setBlurAlgorithm(RenderScriptBlur(context))
            .setBlurRadius(radius)
            .setBlurAutoUpdate(true)
            .setHasFixedTransformationMatrix(true)
    }
}
