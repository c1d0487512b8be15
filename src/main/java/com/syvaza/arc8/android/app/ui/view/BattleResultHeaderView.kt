/*
 * Renders the header of a battle result from a Battle. The view inflates battle_result_header_view
 * into this LinearLayout. setData first fills my avatar, nickname and score, then fills the
 * opponent when one exists. It then switches the title, badge, result backgrounds, reward and
 * opponent slot to the layout for an expired battle, or for my win, loss, draw or waiting status.
 * The win, loss and draw branches end by calling showResultAnimations, which starts the entrance
 * animations on the badge and result backgrounds. setData needs players.me to be non-null, because
 * every read of it uses !!.
 */
package com.syvaza.arc8.android.app.ui.view

import app.image.AvatarUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.battle.Battle
import com.syvaza.arc8.android.app.model.user.BattlePlayer
import kotlinx.android.synthetic.main.battle_result_header_view.view.*

class BattleResultHeaderView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    // Attaching the inflated layout to this view lets the synthetic references such as myAvatar
    // and badgeImage resolve.
    init {
        LayoutInflater.from(context).inflate(R.layout.battle_result_header_view, this, true)
    }

    // Opponent fields set near the top of this method can be replaced later. The expired and
    // waiting branches overwrite the opponent avatar and nickname, so their placeholder text wins
    // over real opponent data.
    fun setData(battle: Battle) {
        AvatarUtils.loadUrlImage(context, myAvatar, battle.players.me!!.user.photo)
        myNickanme.text = battle.players.me!!.user.nickname

        // A null score means my result is not known yet. In that case the score reads "-" in the
        // gray font colour.
        if (battle.players.me!!.score != null) {
            myScore.text = battle.players.me!!.getScoreString()
        } else {
            myScore.text = "-"
            myScore.setTextColor(ContextCompat.getColor(context, R.color.gray_font))
        }

        // With no opponent, the opponent views keep whatever they showed before unless a later
        // branch sets them.
        if (battle.players.opponent != null) {
            AvatarUtils.loadUrlImage(context, opponentAvatar, battle.players.opponent!!.user.photo)
            opponentNickname.text = battle.players.opponent!!.user.nickname

            // The opponent score text depends on my score being present and not on the opponent's
            // score. The opponent score is written through string interpolation, not through
            // getScoreString.
            if (battle.players.me!!.score != null) {
                opponentScore.text = "${battle.players.opponent!!.score}"
            }
        }

        // Expiry is checked before my player status, so an expired battle never reaches the win,
        // loss, draw or waiting layouts. The reward is given the entry fee here but is then hidden
        // along with the badge and the result background. No animation runs.
        if (battle.getStatusEnum() == Battle.BattleStatus.EXPIRED) {
            battleResultReward.setData(battle.entryFee)
            title.visibility = View.VISIBLE
            title.text = context.getString(R.string.battle_expired)
            secondTitle.visibility = View.GONE
            waitingAndExpiredImage.setImageResource(R.drawable.battle_expired_image)
            badgeLayout.visibility = View.GONE
            drawAndExpiredBackground.visibility = View.VISIBLE
            resultBackgroundLayout.visibility = View.GONE
            battleResultReward.visibility = View.GONE
            opponentAvatar.setImageResource(R.drawable.avatar_default)
            opponentNickname.text = context.getString(R.string.no_data)
            noOpponentScore.visibility = View.VISIBLE
            opponentScore.visibility = View.GONE

        } else {
            // Only the four statuses listed here change the layout. Any other status leaves every
            // view as the previous call left it.
            when (battle.players.me!!.getStatus()) {
                // A win uses the gold backgrounds and the best badge, shows a single avatar from
                // my photo, and shows my reward.
                BattlePlayer.Status.WIN -> {
                    title.visibility = View.VISIBLE
                    title.text = context.getString(R.string.you_won)
                    secondTitle.visibility = View.GONE
                    waitingAndExpiredImage.visibility = View.GONE
                    badgeLayout.visibility = View.VISIBLE
                    drawAndExpiredBackground.visibility = View.GONE
                    resultBackgroundLayout.visibility = View.VISIBLE
                    battleResultReward.visibility = View.VISIBLE
                    battleResultReward.setData(battle.players.me!!.reward)
                    noOpponentScore.visibility = View.GONE
                    opponentScore.visibility = View.VISIBLE
                    badgeImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.best_badge_icon
                        )
                    )
                    resultBackgroundLeft.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.result_background_gold_left
                        )
                    )
                    resultBackgroundRight.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.result_background_gold_right
                        )
                    )
                    AvatarUtils.loadUrlImage(context, avatar, battle.players.me!!.user.photo)
                    avatar.visibility = View.VISIBLE
                    drawAvatarsView.visibility = View.GONE
                    showResultAnimations()
                }
                // A loss hides the main title. secondTitle shows positionViewTitle with the fixed
                // position 2, and the badge and backgrounds switch to their gray versions.
                BattlePlayer.Status.LOSS -> {
                    title.visibility = View.GONE
                    secondTitle.visibility = View.VISIBLE
                    positionViewTitle.setData(2)
                    waitingAndExpiredImage.visibility = View.GONE
                    badgeLayout.visibility = View.VISIBLE
                    drawAndExpiredBackground.visibility = View.GONE
                    resultBackgroundLayout.visibility = View.VISIBLE
                    battleResultReward.visibility = View.VISIBLE
                    battleResultReward.setData(battle.players.me!!.reward)
                    noOpponentScore.visibility = View.GONE
                    opponentScore.visibility = View.VISIBLE
                    badgeImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.non_best_badge_icon
                        )
                    )
                    resultBackgroundLeft.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.result_background_gray_left
                        )
                    )
                    resultBackgroundRight.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.result_background_gray_right
                        )
                    )
                    AvatarUtils.loadUrlImage(context, avatar, battle.players.me!!.user.photo)
                    avatar.visibility = View.VISIBLE
                    drawAvatarsView.visibility = View.GONE
                    showResultAnimations()
                }
                // A draw looks like a win, with the gold backgrounds and the best badge. The
                // single avatar is swapped for drawAvatarsView showing both photos.
                BattlePlayer.Status.DRAW -> {
                    title.visibility = View.VISIBLE
                    title.text = context.getString(R.string.user_result_draw)
                    secondTitle.visibility = View.GONE
                    waitingAndExpiredImage.visibility = View.GONE
                    badgeLayout.visibility = View.VISIBLE
                    drawAndExpiredBackground.visibility = View.GONE
                    resultBackgroundLayout.visibility = View.VISIBLE
                    battleResultReward.visibility = View.VISIBLE
                    battleResultReward.setData(battle.players.me!!.reward)
                    noOpponentScore.visibility = View.GONE
                    opponentScore.visibility = View.VISIBLE
                    badgeImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.best_badge_icon
                        )
                    )
                    resultBackgroundLeft.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.result_background_gold_left
                        )
                    )
                    resultBackgroundRight.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.result_background_gold_right
                        )
                    )
                    // The opponent is read through !!, so a draw status requires players.opponent
                    // to be non-null.
                    drawAvatarsView.setAvatars(
                        battle.players.me!!.user.photo,
                        battle.players.opponent!!.user.photo
                    )
                    avatar.visibility = View.GONE
                    drawAvatarsView.visibility = View.VISIBLE
                    showResultAnimations()
                }
                // Waiting shows the same background as the expired layout with no badge or reward.
                // The opponent slot shows the empty venue image and the matching text, and no
                // animation runs.
                BattlePlayer.Status.WAITING -> {
                    title.visibility = View.VISIBLE
                    title.text = context.getString(R.string.battle_result_waiting)
                    secondTitle.visibility = View.GONE
                    drawAndExpiredBackground.visibility = View.VISIBLE
                    resultBackgroundLayout.visibility = View.GONE
                    badgeLayout.visibility = View.GONE
                    battleResultReward.visibility = View.GONE
                    opponentAvatar.setImageResource(R.drawable.empty_venue_image)
                    opponentNickname.text = context.getString(R.string.matching)
                    noOpponentScore.visibility = View.VISIBLE
                    opponentScore.visibility = View.GONE
                    // The title text set above is replaced here. Without my score it shows the
                    // calculating score image and text; with a score it shows the waiting image
                    // and text.
                    if (battle.players.me!!.score == null) {
                        waitingAndExpiredImage.setImageResource(R.drawable.calculating_score_image)
                        title.text = context.getString(R.string.calculating_score)
                    } else {
                        waitingAndExpiredImage.setImageResource(R.drawable.battle_waiting_image)
                        title.text = context.getString(R.string.battle_result_waiting)
                    }
                }
                else -> {
                }
            }
        }
    }

    // Loads four animations again on each call and starts them together on the badge, on both side
    // backgrounds, and on the layout that holds them. It is called only after a win, loss or draw
    // branch has made those views visible.
    private fun showResultAnimations() {
        val zoomIn = AnimationUtils.loadAnimation(context, R.anim.zoom_in)
        badgeLayout.startAnimation(zoomIn)

        val leftFlyIn = AnimationUtils.loadAnimation(context, R.anim.left_fly_in)
        resultBackgroundLeft.startAnimation(leftFlyIn)

        val rightFlyIn = AnimationUtils.loadAnimation(context, R.anim.right_fly_in)
        resultBackgroundRight.startAnimation(rightFlyIn)

        val flipIn = AnimationUtils.loadAnimation(context, R.anim.flip_in)
        resultBackgroundLayout.startAnimation(flipIn)
    }
}
