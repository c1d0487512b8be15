/*
 * Shows the player's tournament card in an app bar, with rows for neighbouring ranked players
 * above and below, and animates the result of a finished game. populate must run first, because
 * every other public method reads the lateinit myData. It also stores the indices into the ranking
 * list, builds two parallel lists of row views, sizes the two row containers and binds the avatar.
 * playScoreAnimation picks a sequence from MyData.rankStatus and lays out rows through
 * refreshUserViews. For two statuses it also starts a timed scroll that moves rows between the top
 * and bottom containers. Delays go through the view's handler, so nothing is scheduled while the
 * view is detached.
 */
package com.syvaza.arc8.android.app.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.tournament.TournamentRanking
import com.syvaza.arc8.android.app.model.user.User
import com.syvaza.arc8.android.app.ui.view.game.TournamentPositionView
import com.google.android.material.appbar.AppBarLayout
import app.image.AvatarUtils
import app.image.ViewAnimations
import kotlinx.android.synthetic.main.view_tournament_ranking.view.*
import app.util.AppUtils

class TournamentRankingView(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {

    lateinit var myData: MyData
    /**
     * Number of rows shown above the card; updateLayoutHeights and refreshUserViews read it, and
     * it is replaced by populate.
     */
    var betterUsersCount: Int = 2
    var worseUsersCount: Int = 2
    /**
     * Two separate view lists built from the same rankings, because a View can have only one
     * parent, so each ranking needs one instance for each container.
     */
    var usersAroundViewsTop = arrayListOf<TournamentPositionView>()
    var usersAroundViewsBottom = arrayListOf<TournamentPositionView>()
    /**
     * Indices into the usersAround list passed to populate; the card sits between index before-1
     * and index before.
     */
    var positionInViewBeforeGameplay: Int = 0
    var positionInViewAfterGameplay: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_tournament_ranking, this, true)
    }

    class MyData(
            val me: User,
            val bestScore: Int,
            var betterUsersCount: Int,
            val score: Int,
            var worseUsersCount: Int) {
        /**
         * Computed once at construction from the constructor values, so later changes to the
         * counts (as populate makes for -1) do not change it; a -1 count gives FIRST_ENTRY.
         * Example: better 3, worse 1, best 400, score 500 gives BETTER_RANK, while score 400 gives
         * NO_NEW_HIGH_SCORE because a tie is not a new high score.
         */
        val rankStatus = if (betterUsersCount > 0) {
            if (score <= bestScore) {
                RankStatus.NO_NEW_HIGH_SCORE
            } else if (worseUsersCount < betterUsersCount) {
                RankStatus.BETTER_RANK
            } else {
                RankStatus.NEW_HIGH_SCORE_SAME_OR_WORSE_RANK
            }
        } else {
            RankStatus.FIRST_ENTRY
        }

        enum class RankStatus {
            FIRST_ENTRY,
            BETTER_RANK,
            NO_NEW_HIGH_SCORE,
            NEW_HIGH_SCORE_SAME_OR_WORSE_RANK
        }
    }

    // Adds one more row above and below every 200 ms until the position after gameplay is reached.
    private fun animateRankingScroll() {
        setupLayoutTransitions()
        // Counts down from the old position. Example: before 5, after 3 runs two steps: top gets
        // index 2 and bottom index 4, then top index 1 and bottom index 3, then it stops at 3.
        var position = positionInViewBeforeGameplay

        handler?.postDelayed(object : Runnable {
            override fun run() {
                if (position <= positionInViewAfterGameplay) {
                    return
                }
                try {
                    // Inserted at index 0 so the better-ranked user appears above the rows already
                    // shown; an index out of range or a view that already has a parent throws and
                    // lands in the catch.
                    topLayout.addView(usersAroundViewsTop[position - 3], 0)
                }
                catch (e: Exception) {
                    try {
                        // On failure, topLayout is trimmed, or emptied when position is 1 or
                        // lower; errors from the trimming are swallowed so the bottom step still
                        // runs.
                        if (position > 1) topLayout.removeViews(position - 1, topLayout.childCount - 1)
                        else topLayout.removeAllViews()
                    }
                    catch (e: Exception) {}
                }
                try {
                    // The user at position-1 is the one just passed, so its bottom-list instance
                    // is put at the top of the lower container.
                    bottomLayout.addView(usersAroundViewsBottom[position - 1], 0)
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
                position--
                handler?.postDelayed(this, 200)
            }
        }, 100)
    }

    private fun updateLayoutHeights() {
        val topLayoutParams = topLayout.layoutParams as LinearLayout.LayoutParams
        // Each row is 64 dp, so 1 gives 64 dp and 2 gives 128 dp; any other count, including 0 or
        // 3, collapses the container to 0.
        topLayoutParams.height = AppUtils.dpToPx(when (betterUsersCount) {
            1 -> 64
            2 -> 128
            else -> 0
        }, context)
        topLayout.layoutParams = topLayoutParams

        val bottomLayoutParams = bottomLayout.layoutParams as LinearLayout.LayoutParams
        bottomLayoutParams.height = AppUtils.dpToPx(when (worseUsersCount) {
            1 -> 64
            2 -> 128
            else -> 0
        }, context)
        bottomLayout.layoutParams = bottomLayoutParams
    }

    private fun setupLayoutTransitions() {
        // Animator type 2 is LayoutTransition.APPEARING and 3 is DISAPPEARING: added rows slide
        // down from 100 px above, removed rows slide 100 px down, each over 300 ms with no delay.
        val layoutTransition1 = LayoutTransition()
        val animAppearing =
                ObjectAnimator.ofFloat(null, "translationY", -100f, 0f)
        animAppearing.addListener(object : AnimatorListenerAdapter() {
            // Resets translationY when the animation ends, because the same row views are removed
            // and added again and would otherwise keep the 100 px offset.
            override fun onAnimationEnd(anim: Animator) {
                val target = (anim as ObjectAnimator).target as View
                target.translationY = 0f
            }
        })
        val animDisappearing =
                ObjectAnimator.ofFloat(null, "translationY", 0f, 100f)
        animDisappearing.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(anim: Animator) {
                val target = (anim as ObjectAnimator).target as View
                target.translationY = 0f
            }
        })
        layoutTransition1.setAnimator(2, animAppearing)
        layoutTransition1.setDuration(2, 300L)
        layoutTransition1.setStartDelay(2, 0L)
        layoutTransition1.setAnimator(3, animDisappearing)
        layoutTransition1.setDuration(3, 300L)
        layoutTransition1.setStartDelay(3, 0L)

        // Each container gets its own LayoutTransition with its own animators.
        val layoutTransition2 = LayoutTransition()
        val animAppearing2 =
                ObjectAnimator.ofFloat(null, "translationY", -100f, 0f)
        animAppearing2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(anim: Animator) {
                val target = (anim as ObjectAnimator).target as View
                target.translationY = 0f
            }
        })
        val animDisappearing2 =
                ObjectAnimator.ofFloat(null, "translationY", 0f, 100f)
        animDisappearing2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(anim: Animator) {
                val target = (anim as ObjectAnimator).target as View
                target.translationY = 0f
            }
        })
        layoutTransition2.setAnimator(2, animAppearing2)
        layoutTransition2.setDuration(2, 300L)
        layoutTransition2.setStartDelay(2, 0L)
        layoutTransition2.setAnimator(3, animDisappearing2)
        layoutTransition2.setDuration(3, 300L)
        layoutTransition2.setStartDelay(3, 0L)

        topLayout.layoutTransition = layoutTransition1
        bottomLayout.layoutTransition = layoutTransition2
    }

    private fun bindMyData() {
        AvatarUtils.loadUrlImage(context, avatar, myData.me.photo)
        username.text = myData.me.nickname
    }

    private fun showAllScores() {
        usersAroundViewsTop.forEach { usersView ->
            usersView.showScore(true, true)
        }
        usersAroundViewsBottom.forEach { usersView ->
            usersView.showScore(true, true)
        }
    }

    fun populate(
        myData: MyData,
        usersAround: ArrayList<TournamentRanking>,
        betterUsersCount: Int,
        worseUsersCount: Int,
        positionInViewBeforeGameplay: Int,
        positionInViewAfterGameplay: Int
    ) {
        this.myData = myData
        this.positionInViewBeforeGameplay = positionInViewBeforeGameplay
        this.positionInViewAfterGameplay = positionInViewAfterGameplay
        this.betterUsersCount = betterUsersCount
        this.worseUsersCount = worseUsersCount

        ViewAnimations.fadeIn(myCard, 100)
        // -1 counts are replaced with the list size here, but rankStatus was already fixed when
        // myData was built.
        if (myData.betterUsersCount == -1) myData.betterUsersCount = usersAround.size
        if (myData.worseUsersCount == -1) myData.worseUsersCount = usersAround.size
        // Cleared first so a repeated call does not append to the previous rows.
        usersAroundViewsTop.clear()
        usersAroundViewsBottom.clear()
        for (usersView in usersAround) {
            usersAroundViewsTop.add(TournamentPositionView(context, null, usersView))
            usersAroundViewsBottom.add(TournamentPositionView(context, null, usersView))
        }
        updateLayoutHeights()
        bindMyData()
    }

    fun playScoreAnimation() {
        ViewAnimations.fadeIn(scoreDigitCounter, 1000)
        when (myData.rankStatus) {
            MyData.RankStatus.BETTER_RANK -> {
                // For a better rank the counter starts at the old best, counts to the new score
                // after 2 s, and turns from white to the primary colour 1 s later.
                scoreDigitCounter.setCounterAnimated(myData.bestScore, true, ContextCompat.getColor(context, R.color.colorWhite))
                handler?.postDelayed({
                    scoreDigitCounter.setCounterAnimated(myData.score, true, ContextCompat.getColor(context, R.color.colorWhite))
                    handler?.postDelayed({
                        scoreDigitCounter.transitionColors(R.color.colorWhite, R.color.colorPrimary)
                    }, 1000)
                    showAllScores()
                    AppUtils.transitionBackground(userLayout, R.drawable.bg_ranking_my_rank, 500)
                    AppUtils.animateTextColor(context, username, R.color.colorWhite, R.color.colorPrimary, 500)
                    animateRankingScroll()
                }, 2000)
            }
            MyData.RankStatus.NEW_HIGH_SCORE_SAME_OR_WORSE_RANK -> {
                scoreDigitCounter.setCounterAnimated(myData.bestScore, true, ContextCompat.getColor(context, R.color.colorWhite))
                // A new high score without a better rank shows the new score in the primary colour
                // and highlights the card, but does not scroll.
                handler?.postDelayed({
                    showAllScores()
                    scoreDigitCounter.setCounterAnimated(myData.score, true, ContextCompat.getColor(context, R.color.colorPrimary))
                    AppUtils.transitionBackground(userLayout, R.drawable.bg_ranking_my_rank, 500)
                    AppUtils.animateTextColor(context, username, R.color.colorWhite, R.color.colorPrimary, 500)
                }, 2000)
            }
            MyData.RankStatus.NO_NEW_HIGH_SCORE -> {
                // Without a new high score the order is reversed: the game score first, then the
                // standing best score after 2 s.
                scoreDigitCounter.setCounterAnimated(myData.score, true, ContextCompat.getColor(context, R.color.colorWhite))
                handler?.postDelayed({
                    showAllScores()
                    scoreDigitCounter.setCounterAnimated(myData.bestScore, true, ContextCompat.getColor(context, R.color.colorWhite))
                }, 2000)
            }
            MyData.RankStatus.FIRST_ENTRY -> {
                scoreDigitCounter.setCounterAnimated(myData.score, true, ContextCompat.getColor(context, R.color.colorWhite))
                handler?.postDelayed({
                    showAllScores()
                    scoreDigitCounter.transitionColors(R.color.colorWhite, R.color.colorPrimary)
                    AppUtils.transitionBackground(userLayout, R.drawable.bg_ranking_my_rank, 500)
                    AppUtils.animateTextColor(context, username, R.color.colorWhite, R.color.colorPrimary, 500)
                    animateRankingScroll()
                }, 2000)
            }
        }
        // Runs at once, before any delayed step, so rows around the old position appear with
        // scores hidden; showAllScores reveals them 2 s later.
        refreshUserViews(false)
    }

    fun showMyScore() {
        ViewAnimations.fadeIn(scoreDigitCounter, 1000)
        // A negative score shows a dash in a dimmer colour instead of a number.
        if (myData.score >= 0) {
            scoreDigitCounter.setCounterAnimated(myData.score, false, ContextCompat.getColor(context, R.color.colorWhite))
        } else {
            scoreDigitCounter.setTextValue("-", ContextCompat.getColor(context, R.color.colorWhite50))
        }
    }

    fun refreshUserViews(showScore: Boolean) {
        // Both containers are emptied first so the reused row views have no parent when they are
        // added again.
        topLayout.removeAllViews()
        bottomLayout.removeAllViews()

        // Example: before 4, better 2, worse 2 puts indices 2 and 3 on top and 4 and 5 below.
        // Indices outside the list throw, are printed and are skipped, so fewer rows show near
        // either end of the ranking.
        for (i in positionInViewBeforeGameplay - betterUsersCount until positionInViewBeforeGameplay) {
            try {
                usersAroundViewsTop[i].showScore(showScore, false)
                topLayout.addView(usersAroundViewsTop[i])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        for (i in positionInViewBeforeGameplay until positionInViewBeforeGameplay + worseUsersCount) {
            try {
                usersAroundViewsBottom[i].showScore(showScore, false)
                bottomLayout.addView(usersAroundViewsBottom[i])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
