/*
 * Renders one ranking entry: it inflates its layout, fills the avatar, nickname and formatted
 * score from the TournamentRanking given at construction, and lets callers show or hide the score.
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.tournament.TournamentRanking
import app.util.AppUtils
import app.image.AvatarUtils
import app.image.ViewAnimations

class TournamentPositionView : LinearLayout {

    var root: View? = null
    /**
     * Assigned before inflation, because setData reads it straight afterwards.
     */
    var tournamentRanking: TournamentRanking

    constructor(context: Context, attrs: AttributeSet?, tournamentRanking: TournamentRanking) : super(context, attrs) {
        this.tournamentRanking = tournamentRanking
        root = LayoutInflater.from(context).inflate(2131559049, this, true)
        setData()
    }

    /**
     * Reads the current tournamentRanking, so after replacing that field, calling this again
     * refreshes the row.
     */
    fun setData() {
        AvatarUtils.loadUrlImage(context, findViewById<ImageView>(R.id.avatar), tournamentRanking.user.photo)
        findViewById<TextView>(R.id.nickname).setText(tournamentRanking.user.nickname)
        findViewById<TextView>(R.id.score).setText(AppUtils.formatScore(tournamentRanking.score))
    }

    /**
     * With animate set, the score fades in or out over 1000 ms; otherwise it switches at once, and
     * GONE removes its space from the layout.
     */
    fun showScore(showScore: Boolean, animate: Boolean) {
        if (animate) {
            if (showScore) {
                ViewAnimations.fadeIn(findViewById<TextView>(R.id.score), 1000)
            } else {
                ViewAnimations.fadeOut(findViewById<TextView>(R.id.score), 1000)
            }
        } else {
            findViewById<TextView>(R.id.score).visibility = if (showScore) View.VISIBLE else View.GONE
        }
    }
}
