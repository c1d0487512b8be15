/*
 * Shows the matchmaking card while a battle or tournament game starts up. bind chooses battle or
 * tournament content and starts two CountDownTimers: a 4-second progress timer that calls
 * onSearchTimeout on GameControls and then switches to an open-ended progress layout, and a timer
 * of about ten seconds that cycles random opponent avatars. Each GamePresenter screen state that
 * is not listed in onGameStateChanged sets shouldHide. The view fades out only once shouldHide and
 * timerFinished are both true, whichever is set last. The state field is shared by the timers,
 * setOpponent and the state observer.
 */
package com.syvaza.arc8.android.app.ui.view.game

import app.image.AvatarUtils
import app.battle.BattleViewModel
import app.viewmodel.GamePresenter
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.syvaza.arc8.android.app.R
import app.nav.util.hide
import app.util.AppUtils
import com.syvaza.arc8.android.app.model.battle.Battle
import com.syvaza.arc8.android.app.model.battle.BattleLiveData
import com.syvaza.arc8.android.app.model.battle.BattleMode
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.model.user.User
import kotlinx.android.synthetic.main.searching_opponent_view.view.*

class SearchingOpponentView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    // SEARCHING lets the progress timer keep requesting a timeout, and OPPONENT_FOUND stops avatar
    // cycling; OPPONENT_UNAVAILABLE stops the timeout requests but not the cycling.
    enum class SearchState {
        SEARCHING,
        OPPONENT_FOUND,
        OPPONENT_UNAVAILABLE
    }

    // Set in bind; while it is null, sound clicks and timer timeouts do nothing.
    private var gameControls: GameControls? = null

    // Set by the progress timer's onFinish; one of the two flags that gate hideWithAnimation.
    private var timerFinished = false
    // Set by onGameStateChanged for any state outside its listed cases.
    private var shouldHide = false
    // Guards hideWithAnimation so the fade-out starts at most once.
    var hiding = false

    // Caches the last soundOn emission so a click can request the opposite; it is true until the
    // first emission arrives.
    private var soundOn = true

    var state = SearchState.SEARCHING

    init {
        // attachToRoot true makes the inflated views children of this layout, so the synthetic
        // accessors below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.searching_opponent_view, this, true)
        initViews()
    }

    // Puts the view in its first phase: determinate progress and first content shown, open-ended
    // progress and second content hidden.
    private fun initViews() {
        soundBtn.setOnClickListener { onSoundClicked(it) }
        timerFinished = false
        hiding = false
        infinityProgressLayout.visibility = View.GONE
        secondContentLayout.visibility = View.GONE
        progressLayout.visibility = View.VISIBLE
        firstContentLayout.visibility = View.VISIBLE

        horizontalProgressView.setGradientColors(context.resources.getIntArray(R.array.colors))
        closeBtn.hide()

        startEntryAnimation()
    }

    private fun startEntryAnimation() {
        val searchingSlideLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.searching_slide_left)
        val searchingSlideRightAnimation = AnimationUtils.loadAnimation(context, R.anim.searching_slide_right)
        val rewardEntryAnimation = AnimationUtils.loadAnimation(context, R.anim.reward_fade_in)
        val fadeInRewardAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_reward)
        val fadeInOpponentAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_reward)

        myCard.startAnimation(searchingSlideLeftAnimation)
        opponentCard.startAnimation(searchingSlideRightAnimation)
        rewardLayout.startAnimation(rewardEntryAnimation)
    }

    // A non-null battleLiveData selects battle content; otherwise tournament must be non-null or
    // !! throws. Each call registers new observers and starts a new pair of timers.
    fun bind(gameControls: GameControls, battleLiveData: BattleLiveData?, tournament: Tournament?, gameLiveData: BattleViewModel, gameState: MutableLiveData<GamePresenter.ScreenState>, lifecycleOwner: LifecycleOwner) {
        this.gameControls = gameControls

        if (battleLiveData != null) {
            showBattle(gameLiveData.game, battleLiveData.battleMode)
        } else {
            setData(tournament!!)
        }
        // The observer captures battleLiveData as it was at bind time, and INIT_GAME reads its
        // battle later.
        gameState.observe(lifecycleOwner, Observer { onGameStateChanged(this, battleLiveData, it) })
        gameLiveData.soundOn.observe(lifecycleOwner, Observer { onSoundChanged(this, it) })

        closeBtn.setOnClickListener { onCloseClicked(gameControls, it) }
    }

    // The icon does not change here; it updates only when soundOn emits back through
    // onSoundChanged.
    private fun onSoundClicked(view: View) {
        gameControls?.setSoundEnabled(!soundOn)
    }

    private fun onSoundChanged(view: SearchingOpponentView, soundOn: Boolean) {
        view.soundOn = soundOn
        if (soundOn) {
            view.soundBtn.setImageResource(R.drawable.ic_sound_on_32dp)
        } else {
            view.soundBtn.setImageResource(R.drawable.ic_sound_off_32dp)
        }
    }

    private fun onGameStateChanged(view: SearchingOpponentView, battleLiveData: BattleLiveData?, gameState: GamePresenter.ScreenState?) {
        when (gameState) {
            GamePresenter.ScreenState.INIT_GAME -> {
                view.closeBtn.visibility = View.GONE
                view.visibility = View.VISIBLE

                if (battleLiveData != null) {
                    // battle must be set by INIT_GAME, or !! throws.
                    view.setOpponent(battleLiveData.battle!!)
                } else {
                    // Tournament path: there is no single opponent, so the tick-time
                    // onSearchTimeout calls stop.
                    view.state = SearchState.OPPONENT_UNAVAILABLE
                }

            }
            GamePresenter.ScreenState.CONNECTING_TO_WS,
            GamePresenter.ScreenState.CONNECTING_TO_WS_FAILED -> {
                view.closeBtn.visibility = View.GONE
                view.visibility = View.VISIBLE
            }
            GamePresenter.ScreenState.DOWNLOADING_GAME,
            GamePresenter.ScreenState.DOWNLOADING_GAME_FAILED,
            GamePresenter.ScreenState.LOADING_GAME_TO_WEB_VIEW,
            GamePresenter.ScreenState.LOADING_GAME_TO_WEB_VIEW_FAILED,
            GamePresenter.ScreenState.JOIN_BATTLE_FAILED,
            GamePresenter.ScreenState.NOT_ENOUGH_FOUNDS -> {
                // Only these loading and failure states let the user close the card.
                view.closeBtn.visibility = View.VISIBLE
                view.visibility = View.VISIBLE
            }
            else -> {
                // This covers null and every unlisted state. If the progress timer is still
                // running, its onFinish performs the hide instead.
                view.shouldHide = true
                if (view.timerFinished) {
                    view.hideWithAnimation()
                }
            }
        }
    }

    private fun onCloseClicked(gameControls: GameControls, view: View) {
        gameControls.close()
    }


    fun setUser(user: User) {
        AvatarUtils.loadAnyImage(context, myAvatar, user.photo)
        myNickanme.text = user.nickname
    }

    // Public overload taking a User directly. The private overload with a Battle also updates
    // state.
    fun setOpponent(user: User) {
        AvatarUtils.loadAnyImage(context, opponentAvatar, user.photo)
        opponentNickname.text = user.nickname
    }

    // Resetting state to SEARCHING before the countdowns start lets their early ticks request a
    // timeout.
    fun showBattle(game: Game, battleMode: BattleMode) {
        tournamentContent.visibility = View.GONE
        battleContent.visibility = View.VISIBLE

        setGame(game)

        state = SearchState.SEARCHING

        rewardIcon.setImageResource(battleMode.iconRes)
        reward.text = battleMode.rewardText

        startCountdowns()

        rewardSubtitle.text = context.getString(R.string.BATTLE_TEXT)

    }

    fun setData(tournament: Tournament) {
        tournamentContent.visibility = View.VISIBLE
        battleContent.visibility = View.GONE

        setGame(tournament.game)

        // The count goes through AppUtils.formatCount before it fills the players_count string.
        tournamentPlayersCount.text = context.getString(R.string.players_count, AppUtils.formatCount(tournament.playerCount))

        state = SearchState.SEARCHING

        rewardIcon.setImageResource(tournament.prizePool.iconRes)
        reward.text = tournament.prizePool.value

        startCountdowns()

        reward.setTextColor(ContextCompat.getColor(context, R.color.textColorGreen))
        rewardSubtitle.text = context.getString(R.string.PRIZE_POOL)
    }

    private fun startCountdowns() {
        // Runs for 4000 ms with ticks about every 10 ms.
        object : CountDownTimer(4000, 10) {

            override fun onTick(millisUntilFinished: Long) {
                if (context != null) {
                    // Progress is scaled to 3000 ms, not 4000. At 1500 ms left it is 100 - 50 =
                    // 50, and at 4000 ms left it is -33.
                    progress.progress = 100 - (millisUntilFinished * 100F / 3000F).toInt()
                    // At 3999 ms left this shows 3 + 1 = 4, and at 999 ms it shows 1.
                    countDownText.text = context.getString(R.string.countdown_searching_player, (millisUntilFinished / 1000).toInt() + 1)

                    // From 2000 ms left, every tick calls onSearchTimeout again while state stays
                    // SEARCHING, so the call can repeat many times.
                    if (millisUntilFinished <= 2000 && state == SearchState.SEARCHING) {
                        gameControls?.onSearchTimeout()
                    }

                }
            }

            /**
             * Called once more here, whatever the state.
             */
            override fun onFinish() {
                gameControls?.onSearchTimeout()
                timerFinished = true
                // If the hide was already requested, the view fades out now. Otherwise it switches
                // to the open-ended progress layout and waits for onGameStateChanged.
                if (shouldHide) {
                    hideWithAnimation()
                } else {
                    infinityProgressLayout.visibility = View.VISIBLE
                    secondContentLayout.visibility = View.VISIBLE
                    progressLayout.visibility = View.GONE
                    firstContentLayout.visibility = View.GONE
                }
            }

        }.start()

        // Keeps swapping the opponent avatar until an opponent is found
        object : CountDownTimer(10100, 500) {

            // There are about twenty 500 ms ticks over 10100 ms. If no opponent is found by then,
            // the last random avatar stays shown.
            override fun onTick(millisUntilFinished: Long) {
                if (context != null && state != SearchState.OPPONENT_FOUND) {
                    AvatarUtils.loadResourceImage(context, opponentAvatar, AvatarUtils.getRandomAvatar().getImage())
                }
            }

            override fun onFinish() {}
        }.start()
    }

    private fun hideWithAnimation() {
        // A view that is already gone, or already fading, is left alone. This keeps repeated calls
        // from the timer and from the state observer harmless.
        if (visibility == View.GONE) {
            return
        }

        if (hiding) {
            return
        }

        hiding = true

        val searchingSlideLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.searching_slide_left_out)
        val searchingSlideRightAnimation = AnimationUtils.loadAnimation(context, R.anim.searching_slide_right_out)
        val searchingFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.searching_fade_out)

        searchingFadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // Setting GONE makes any later call return at the first check.
            override fun onAnimationEnd(animation: Animation?) {
                clearAnimation()
                visibility = GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })

        // The cards slide out while the whole view fades out.
        myCard.startAnimation(searchingSlideLeftAnimation)
        opponentCard.startAnimation(searchingSlideRightAnimation)

        startAnimation(searchingFadeOutAnimation)
    }

    private fun setGame(game: Game) {
        AvatarUtils.loadRoundedImage(context, gameImage, game.image, 8)
        gameName.text = game.name
    }

    // Unlike the public overload, this one also sets state.
    private fun setOpponent(battle: Battle) {
        if (battle.players.opponent != null) {
            // Set before the avatar loads so the cycling timer stops overwriting opponentAvatar on
            // its next tick.
            state = SearchState.OPPONENT_FOUND
            AvatarUtils.loadAnyImage(context, opponentAvatar, battle.players.opponent!!.user.photo)
            // The background transition uses 500 ms, the same as the pattern fade set below.
            AppUtils.transitionBackground(battleOpponentBackground, R.drawable.ic_pattern_opponent_glow, 500)
            val patternFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.searching_fade_out)
            patternFadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    patternSearchingLayout.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
            // Overrides the animation's own duration so the pattern fade lines up with the 500 ms
            // background transition.
            patternFadeOutAnimation.duration = 500
            patternSearchingLayout.startAnimation(patternFadeOutAnimation)
            opponentNickname.text = battle.players.opponent!!.user.nickname
        } else {
            // No opponent yet, so the progress timer stops requesting timeouts while the avatar
            // keeps cycling.
            state = SearchState.OPPONENT_UNAVAILABLE
        }
    }


}
