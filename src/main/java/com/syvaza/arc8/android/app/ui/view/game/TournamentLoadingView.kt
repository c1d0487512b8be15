/*
 * Shows a tournament pre-game overlay: a fixed four-second countdown with a progress bar, then an
 * indeterminate-progress panel, alongside the prize pool and a ranking list. setBattleState stores
 * the controls, calls setData (which starts the countdown) and then observes the game screen
 * state. Loading and failure states keep the overlay visible, and any other state sets closeView.
 * The overlay hides only when both the countdown has finished and closeView is set, and whichever
 * of the two happens second calls hideView. setUser fills the ranking only if a tournament is
 * already set, so the ranking appears only when setData runs before setUser.
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.model.tournament.TournamentRanking
import com.syvaza.arc8.android.app.model.user.User
import com.syvaza.arc8.android.app.ui.view.TokenImageView
import com.syvaza.arc8.android.app.ui.view.TournamentRankingView
import com.syvaza.arc8.android.app.ui.view.common.HorizontalProgressView
import app.viewmodel.GamePresenter

class TournamentLoadingView : LinearLayout {
    private var gameControls: GameControls? = null
    private var muted = true
    var tournament: Tournament? = null
    var me: User? = null
    /**
     * Set by onFinish and reset by each startCountDown; the state observer checks it before
     * hiding.
     */
    private var countDownFinished = false
    /**
     * Set by the state observer once loading is over; if the countdown is still running, onFinish
     * hides the view instead of switching panels.
     */
    private var closeView = false
    /**
     * Kept so that a new countdown can cancel the one still running.
     */
    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // Inflates into this view itself, so the findViewById calls below search its children.
        LayoutInflater.from(context).inflate(2131559048, this, true)
        setWidgets()
    }


    /**
     * The early return keeps a second call from replaying the pulse. Visibility becomes GONE only
     * in onAnimationEnd, so the view stays on screen while the animation plays.
     */
    private fun hideView() {
        if (this.visibility == View.GONE) {
            return
        }
        val anim = AnimationUtils.loadAnimation(context, R.anim.tournament_loading_pulse)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                this@TournamentLoadingView.clearAnimation()
                this@TournamentLoadingView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        this.startAnimation(anim)
    }

    private fun setAnimations() {
        val rewardsAnim = AnimationUtils.loadAnimation(context, R.anim.tournament_rewards_fade_in)
        findViewById<LinearLayout>(R.id.rewardLayout).startAnimation(rewardsAnim)
    }

    /**
     * Lists the better players before the worse ones; start and length both equal the
     * better-players count. With 3 better and 2 worse players, the list holds 5 entries and start
     * = length = 3.
     */
    private fun setTournamentRankingView() {
        val betters = ArrayList<TournamentRanking>()
        betters.addAll(tournament!!.betterPlayers)
        betters.addAll(tournament!!.worsePlayers)

        var start = tournament!!.betterPlayers.size
        var length = tournament!!.betterPlayers.size
        // No better or worse players: fall back to the full ranking without the current user
        if (betters.isEmpty()) {
            betters.addAll(tournament!!.ranking)
            if (me != null) {
                // Stays -1 when no entry matches; if several entries match, the last match wins.
                var index = -1
                betters.forEachIndexed { myIndex, myRanking ->
                    if (myRanking.user.id == me!!.id) {
                        index = myIndex
                    }
                }
                if (index >= 0) {
                    betters.removeAt(index)
                    length = index
                    start = index
                } else {
                    length = tournament!!.ranking.size
                    start = tournament!!.ranking.size
                }
            } else {
                length = tournament!!.ranking.size
                start = tournament!!.ranking.size
            }
        }


        // Exactly one flag is true: without an authenticated user entry the counts passed are 2
        // and 0, otherwise 1 and 1. The score and rank fields fall back to -1.
        val showBetters = tournament!!.authenticatedUser == null
        val showWorse = tournament!!.authenticatedUser != null
        findViewById<TournamentRankingView>(R.id.tournamentRakingView).populate(
            TournamentRankingView.MyData(
                me = me!!,
                bestScore = tournament!!.authenticatedUser?.score ?: -1,
                betterUsersCount = tournament!!.authenticatedUser?.rank ?: -1,
                score = tournament!!.authenticatedUser?.score ?: -1,
                worseUsersCount = tournament!!.authenticatedUser?.rank ?: -1
            ), betters, if (showBetters) 2 else 1 , if (showWorse) 1 else 0, length, start
        )
        findViewById<TournamentRankingView>(R.id.tournamentRakingView).showMyScore()
        findViewById<TournamentRankingView>(R.id.tournamentRakingView).refreshUserViews(true)
    }

    private fun setWidgets() {

        // An empty listener still makes the overlay clickable, so taps are consumed here and don't
        // reach views beneath it.
        setOnClickListener { }

        // Starts with the countdown panel shown and the indeterminate panel hidden; startCountDown
        // repeats this reset.
        countDownFinished = false
        findViewById<CardView>(R.id.infinityProgressLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.secondContentLayout).visibility = View.GONE
        findViewById<CardView>(R.id.progressLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.firstContentLayout).visibility = View.VISIBLE

        val colors = this.context.resources.getIntArray(R.array.colors)
        findViewById<HorizontalProgressView>(R.id.horizontalProgressView).setGradientColors(colors)
        setAnimations()
    }

    private fun startCountDown() {
        // Ticks every 10 ms for 4000 ms; cancelling first means repeated setData calls never leave
        // two timers running.
        val countDownDuration = 4000L
        countDownTimer?.cancel()
        countDownFinished = false
        findViewById<CardView>(R.id.infinityProgressLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.secondContentLayout).visibility = View.GONE
        findViewById<CardView>(R.id.progressLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.firstContentLayout).visibility = View.VISIBLE
        countDownTimer = object : CountDownTimer(countDownDuration, 10) {
            override fun onTick(millisUntilFinished: Long) {
                if (context != null) {
                    // Divides by 3000 rather than 4000, so the value is negative during the first
                    // second (3500 ms left gives 100 - 116 = -16). It is 50 at 1500 ms left and
                    // reaches 100 only at the end.
                    findViewById<ProgressBar>(R.id.progress).progress = 100 - (millisUntilFinished * 100f / (countDownDuration - 1000)).toInt()
                    // Rounds up to whole seconds: 3999 ms shows 4 and 999 ms shows 1.
                    findViewById<TextView>(R.id.countDownText).setText(context!!.getString(2132018390, (millisUntilFinished / 1000).toInt() + 1))
                }
            }

            // If loading has already ended, the overlay hides right away; otherwise it switches to
            // the indeterminate panel and waits for the observer.
            override fun onFinish() {
                countDownFinished = true
                if (closeView) {
                    hideView()
                } else {
                    findViewById<CardView>(R.id.infinityProgressLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.secondContentLayout).visibility = View.VISIBLE
                    findViewById<CardView>(R.id.progressLayout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.firstContentLayout).visibility = View.GONE
                }
            }
        }.start()
    }


    fun setBattleState(gameControls: GameControls, tournament: Tournament?, gameState: MutableLiveData<GamePresenter.ScreenState>, lifecycleOwner: LifecycleOwner) {
        this.gameControls = gameControls
        // Requires a non-null tournament, which also restarts the countdown.
        setData(tournament!!)
        gameState.observe(lifecycleOwner) {
            when (it) {
                GamePresenter.ScreenState.INIT_GAME -> {
                    visibility = View.VISIBLE
                }
                GamePresenter.ScreenState.DOWNLOADING_GAME,
                GamePresenter.ScreenState.DOWNLOADING_GAME_FAILED,
                GamePresenter.ScreenState.LOADING_GAME_TO_WEB_VIEW_FAILED,
                GamePresenter.ScreenState.LOADING_GAME_TO_WEB_VIEW,
                GamePresenter.ScreenState.JOIN_BATTLE_FAILED -> {
                    visibility = View.VISIBLE
                }
                else -> {
                    // Records the request even while the countdown runs, so that onFinish can hide
                    // the overlay later.
                    closeView = true
                    if (countDownFinished) {
                        hideView()
                    }
                }
            }
        }
    }

    /**
     * Each call restarts the countdown and resets both panels.
     */
    fun setData(tournament: Tournament) {
        this@TournamentLoadingView.tournament = tournament

        findViewById<TokenImageView>(R.id.rewardIcon).setCurrency(tournament.tournamentPrizePool.prizePool)
        findViewById<TextView>(R.id.reward).setText(tournament.tournamentPrizePool.prizePool.getValue())
        startCountDown()

        findViewById<TextView>(R.id.reward).setTextColor(ContextCompat.getColor(context, 2131100547))
        findViewById<TextView>(R.id.rewardSubtitle).setText(context.getString(2132018255))
    }

    /**
     * Stores the user even when no tournament is set; in that case the ranking is not built until
     * setUser is called again.
     */
    fun setUser(user: User) {
        me = user
        if(tournament != null) {
            setTournamentRankingView()
        }
    }


}
