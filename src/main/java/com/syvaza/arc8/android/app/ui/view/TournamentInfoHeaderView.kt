/*
 * A compound header view inflates its layout into itself and, on each bindTournament call, sets
 * titles, badge and background art, reward text, rank and avatar from a Tournament plus a fallback
 * photo URL. Every child lookup goes through findCachedView, which memoizes findViewById results
 * in viewCache so repeated binds reuse the same references. Binding runs in a fixed order
 * (reward-tier art, then the finished or not-finished branch, then user rank and avatar), and
 * later steps can overwrite the title text set earlier.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.ui.view.common.PositionTextView
import com.syvaza.arc8.android.app.ui.view.common.TotalRewardView

import app.image.AvatarUtils
import app.util.AppUtils

class TournamentInfoHeaderView : LinearLayout {

    /**
     * This is the only constructor, so the view can be built by layout inflation, which supplies
     * attributes; inflating with attachToRoot true makes this LinearLayout the direct parent of
     * the layout's children.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(
            R.layout.view_tournament_info_header,
            this,
            true
        )
    }

    /**
     * Each view gets a freshly loaded Animation instance instead of sharing one; this runs only
     * from the finished branch of bindTournament, after badgeLayout has been made visible.
     */
    private fun startResultAnimations() {
        var anim = AnimationUtils.loadAnimation(context, R.anim.scale_up)
        findCachedView<View>(R.id.badgeLayout)!!.startAnimation(anim)
        anim = AnimationUtils.loadAnimation(context, R.anim.alpha)
        findCachedView<View>(R.id.resultBackgroundLeft)!!.startAnimation(anim)
        anim = AnimationUtils.loadAnimation(context, R.anim.rotate_reverse)
        findCachedView<View>(R.id.resultBackgroundRight)!!.startAnimation(anim)
        anim = AnimationUtils.loadAnimation(context, R.anim.rotate)
        findCachedView<View>(R.id.resultBackgroundLayout)!!.startAnimation(anim)
    }

    fun bindTournament(
        tournament: Tournament,
        photo: String?
    ) {
        // Users without a paid (non-free) reward get the bronze look
        when {
            // A null reward and a reward whose isFree() is true both take the bronze branch; only
            // a non-null, non-free reward reaches the gold branch. Both branches show
            // resultBackgroundLayout, but the not-finished path below hides it again.
            tournament.authenticatedUser?.reward == null || tournament.authenticatedUser?.reward?.isFree() == true -> {
                findCachedView<View>(R.id.resultBackgroundLayout)!!.visibility = View.VISIBLE
                (findCachedView<View>(R.id.badgeImage) as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.badge_bronze
                    )
                )
                (findCachedView<View>(R.id.resultBackgroundLeft) as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.result_bbq_bronze_left
                    )
                )
                (findCachedView<View>(R.id.resultBackgroundRight) as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.result_bbq_bronze_right
                    )
                )
            }
            else -> {
                findCachedView<View>(R.id.resultBackgroundLayout)!!.visibility = View.VISIBLE
                (findCachedView<View>(R.id.badgeImage) as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.badge_gold
                    )
                )
                (findCachedView<View>(R.id.resultBackgroundLeft) as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.result_bbq_gold_left
                    )
                )
                (findCachedView<View>(R.id.resultBackgroundRight) as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.result_bbq_gold_right
                    )
                )
            }
        }

        // Exact string comparison: any other status value, including a different case, takes the
        // else branch.
        if (tournament.status == "finished") {
            (findCachedView<View>(R.id.title) as TextView).text =
                context.getString(R.string.tournament_finished_msg)
            findCachedView<View>(R.id.secondTitle)!!.visibility = View.GONE
            findCachedView<View>(R.id.badgeLayout)!!.visibility = View.VISIBLE
            findCachedView<View>(R.id.positionViewTitle)!!.visibility = View.VISIBLE

            // The reward may be null when there is no authenticated user and is passed through
            // unchanged.
            findCachedView<TotalRewardView>(R.id.tournamentResultReward)!!.bindRewards(
                tournament.authenticatedUser?.reward,
                TotalRewardView.RewardType.LOSS,
                false,
                false
            )

            findCachedView<View>(R.id.tournamentResultReward)!!.visibility = View.VISIBLE
            startResultAnimations()
        } else {

            // This hides the tier background that the first block just made visible, so outside
            // the finished state that art never shows.
            findCachedView<View>(R.id.resultBackgroundLayout)!!.visibility = View.GONE

            // The title set here can still be replaced by the not-played text in the final block.
            if (tournament.authenticatedUser == null) {
                (findCachedView<View>(R.id.bestScore) as TextView).text =
                    context.getString(R.string.tournament_not_attended)
                (findCachedView<View>(R.id.title) as TextView).text =
                    context.getString(R.string.tournament_to_win)
                findCachedView<View>(R.id.positionViewTitle)!!.visibility = View.GONE
                findCachedView<View>(R.id.secondTitle)!!.visibility = View.GONE
                findCachedView<View>(R.id.playYourTurnImg)!!.visibility = View.VISIBLE

            } else {
                (findCachedView<View>(R.id.title) as TextView).text =
                    context.getString(R.string.tournament_player_status)
                findCachedView<View>(R.id.positionViewTitle)!!.visibility = View.VISIBLE
                (findCachedView<View>(R.id.bestScore) as TextView).text = AppUtils.formatThousands(
                    tournament.authenticatedUser!!.score
                )

                findCachedView<View>(R.id.secondTitle)!!.visibility = View.VISIBLE
            }
            findCachedView<View>(R.id.badgeLayout)!!.visibility = View.GONE

            // For unfinished tournaments the reward view shows the prize pool instead of the
            // user's own reward.
            findCachedView<TotalRewardView>(R.id.tournamentResultReward)!!.setFreeText(
                tournament.tournamentPrizePool.prizePool,
                context.getString(R.string.turnament_prize_pool)
            )

        }

        // This runs for any status whenever a user exists; it requires authenticatedUser.user to
        // be non-null, or the !! throws.
        if (tournament.authenticatedUser != null) {
            (findCachedView<View>(R.id.positionViewTitle) as PositionTextView).setData(
                tournament.authenticatedUser!!.rank
            )
            AvatarUtils.helper.loadUrlImage(
                context,
                findCachedView<View>(R.id.avatar) as ImageView,
                tournament.authenticatedUser!!.user!!.photo
            )
        } else {
            // Example: allowed 3 and left 1 gives 3 > 1, so entries were used; the title becomes
            // not-played, the photo argument is loaded and the reward view is hidden. With allowed
            // 3 and left 3 nothing here changes. This also overrides the finished title.
            if (tournament.numberOfAllowedEntries > tournament.numberOfEntriesLeft) {
                (findCachedView<View>(R.id.title) as TextView).text =
                    context.getString(R.string.tournament_not_played)
                AvatarUtils.helper.loadUrlImage(context, findCachedView<View>(R.id.avatar) as ImageView, photo)
                findCachedView<View>(R.id.tournamentResultReward)!!.visibility = View.GONE
            }
        }
    }

    /**
     * Keys are layout ids; only views that were found are stored.
     */
    val viewCache = mutableMapOf<Int, View?>()

    // Looks up a view by id and caches it for later calls
    fun <T : View> findCachedView(resId: Int): T? {
        var viewInstance = viewCache[resId]
        // Misses are not cached, so an id absent from the layout is searched again on every call.
        if (viewInstance == null) {
            viewInstance = findViewById(resId)
            if (viewInstance != null) {
                viewCache[resId] = viewInstance
            }
        }
        // The cast to T is unchecked, so a wrong T fails at the caller's use rather than here.
        return viewInstance as T?
    }
}
