/*
 * Fills one player's row on a battle result screen with an avatar, a nickname or the localized
 * "me" label, a score, and winner styling. Each setData call first cancels any pending badge
 * reveal and hides the badge, then binds the row. For a winner it shows the wings, colours the
 * score orange, and posts badgeRunnable, which after 2000 ms shows the winner badge and spins it.
 * Rebinding a winner as a loser within those 2000 ms therefore leaves the badge hidden.
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.battle.UserBattleResult
import app.image.AvatarUtils
import app.util.AppUtils

class BattleResultPlayerView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(
            R.layout
                .view_battle_player_result, this, true
        )
    }

    /**
     * A Handler built without a looper uses the creating thread's looper, so the view must be
     * constructed on a thread that has one, normally the main thread.
     */
    private val badgeHandler = Handler()

    /**
     * Any exception from the delayed animation is swallowed, leaving the badge without its spin
     * instead of crashing the screen.
     */
    private val badgeRunnable = Runnable {
        try {
            setAnimations()
        } catch (e: Exception) {
        }
    }

    private fun setAnimations() {
        findViewById<ImageView>(R.id.winnerBadge).visibility = View.VISIBLE

        val rotation = AnimationUtils.loadAnimation(context, R.anim.rotate)
        // A linear interpolator keeps the rotation speed constant instead of easing in and out.
        rotation.interpolator = LinearInterpolator()
        findViewById<ImageView>(R.id.winnerBadge).startAnimation(rotation)
    }

    fun setData(
        battlePlayer: UserBattleResult,
        winner: Boolean,
        isMe: Boolean,
        showScore: Boolean
    ) {
        // Cancelling first stops a reveal posted by an earlier binding from showing the badge on a
        // row that is now bound to a loser.
        badgeHandler.removeCallbacks(badgeRunnable)
        findViewById<ImageView>(R.id.winnerBadge).visibility = View.GONE

        // set avatar
        AvatarUtils.helper.loadUrlImage(
            context,
            findViewById(R.id.avatar),
            battlePlayer.user.photo
        )
        findViewById<TextView>(R.id.nickname).text =
            if (isMe) context.getString(R.string.battle_me) else battlePlayer.user.nickname

        // set score
        if (showScore) {
            findViewById<TextView>(R.id.score).visibility = View.VISIBLE
            findViewById<TextView>(R.id.score).text =
                AppUtils.formatThousands(battlePlayer.score)
            // else score invisible (but present)
        } else
            findViewById<TextView>(R.id.score).visibility = View.INVISIBLE


        // The score colour is set on both branches because the view may be rebound and would
        // otherwise keep the previous colour.
        if (winner) {
            findViewById<FrameLayout>(R.id.wings).visibility = View.VISIBLE
            findViewById<TextView>(R.id.score).setTextColor(
                ContextCompat
                    .getColor(context, R.color.main_orange)
            )

            badgeHandler.postDelayed(
                badgeRunnable,
                2000
            )
        } else {
            findViewById<FrameLayout>(R.id.wings).visibility = View.GONE
            findViewById<TextView>(R.id.score).setTextColor(
                ContextCompat
                    .getColor(context, R.color.grey_6)
            )
        }
    }
}
