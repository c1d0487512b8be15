/*
 * Shows a versus screen while a battle looks for an opponent: the user's card and an opponent card
 * whose avatar cycles through random greyed-out images until a match arrives. setData stores the
 * game controls and view model, slides the cards in after 500 ms, and, when the screen state
 * becomes SEARCHING_OPPONENT, calls startSearching after 2 s, which asks gameControls to join.
 * Server replies come back through searchingCallback. joinResult handles single-player games and
 * retries the join on a null battle. matchStatus handles multiplayer games and polls
 * getMatchStatus every second until an opponent exists. setOpponent then shows the result, and
 * hideView slides the cards out and sets the view to GONE.
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.battle.Battle
import com.syvaza.arc8.android.app.model.user.User
import com.syvaza.arc8.android.app.ui.view.common.HorizontalProgressView
import com.syvaza.arc8.android.app.ui.view.partner.Partner2View
import app.battle.BattleViewModel
import battle.SearchingOpponentData
import app.viewmodel.GamePresenter
import app.util.AppUtils
import app.nav.util.fadeIn
import app.nav.util.fadeOut
import app.image.AvatarUtils
import anim.CustomInterpolator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchingOpponentBattleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The opponent avatar keeps cycling only in INIT and SEARCHING, and join attempts are made
     * only in SEARCHING, so the other two states end the search.
     */
    enum class State {
        INIT,
        SEARCHING,
        OPPONENT_FOUND,
        OPPONENT_UNAVAILABLE,
    }

    var state = State.INIT
    /**
     * Assigned in init, after setWidgets, so it is set before any caller can reach it.
     */
    var searchingCallback: SearchingCallback
    /**
     * Replaced with a fresh instance on every setData call. startByAttempt counts attempts down
     * and reads joinable from it, and joinResult reads delaySeconds from it.
     */
    var searchingOpponentData = SearchingOpponentData()

    private var gameLiveData: BattleViewModel? = null

    private var gameControls: GameControls? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.gameview_game_searching_battle_fragment, this, true)
        setWidgets()

        searchingCallback = object : SearchingCallback {
            // Returns at once when no view model or game is set, or when the game is multiplayer,
            // so only single-player joins are handled here.
            override suspend fun joinResult(battle: Battle?) {

                val game = gameLiveData?.game ?: return
                if (game.multiplayer) return

                // The Handler is created inside the Main context, so it binds to the main looper
                // and the retry runs on the UI thread.
                withContext(Dispatchers.Main) {

                    if (battle == null) {
                        // With delaySeconds of 3 the retry runs after 3 × 1000 − 500 = 2500 ms.
                        // startSearching only re-joins if state is still SEARCHING.
                        Handler().postDelayed({
                            try {
                                startSearching()
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                            }
                        }, searchingOpponentData.delaySeconds * 1000L - 500)
                    } else {
                        val opponent = battle.players.opponent
                        setOpponent(opponent?.user)
                    }
                }
            }


            // The mirror of joinResult for multiplayer games. It polls match status once a second
            // until the battle has an opponent.
            override suspend fun matchStatus(battle: Battle?) {
                val game = gameLiveData?.game ?: return
                if (!game.multiplayer) return

                withContext(Dispatchers.Main) {

                    val opponent = battle?.players?.opponent
                    if (opponent == null) {
                        Handler().postDelayed({
                            try {
                                gameControls?.getMatchStatus()
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                            }
                        }, 1000)

                    } else {
                        setOpponent(opponent.user)
                    }
                }
            }
        }

    }

    /**
     * Guards against starting the slide-out twice. Only setWidgets, called from init, sets it back
     * to false in this class.
     */
    var hiding = false
    private fun hideView() {

        if (visibility != View.GONE && !hiding) {

            hiding = true

            val leftSlideOut = AnimationUtils.loadAnimation(context, R.anim.left_slide_out)
            val rightSlideOut = AnimationUtils.loadAnimation(context, R.anim.right_slide_out)

            // Hide the whole view once the opponent card has slid out
            rightSlideOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Empty
                }

                override fun onAnimationEnd(animation: Animation) {
                    visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    // Empty
                }
            })

            // Animate views with their respective animation
            findViewById<CardView>(R.id.myCard).startAnimation(leftSlideOut)
            findViewById<CardView>(R.id.opponentCard).startAnimation(rightSlideOut)

            findViewById<LinearLayout>(R.id.startingGameLayout).fadeOut()
            findViewById<TextView>(R.id.vsLayout).fadeOut()
            findViewById<ImageView>(R.id.searchingBackground).fadeOut()
        }
    }

    /**
     * Starts opponent searching animations
     */
    private fun setAnimations() {

        // Both slide-ins use the custom interpolator, and their duration is forced to 1000 ms in
        // place of the value from the animation resource.
        val leftSlideIn = AnimationUtils.loadAnimation(context, R.anim.left_slide_in)
            .also { it.interpolator = CustomInterpolator() }
            .also { it.duration = 1000 }

        val rightSlideIn = AnimationUtils.loadAnimation(context, R.anim.right_slide_in)
            .also { it.interpolator = CustomInterpolator() }
            .also { it.duration = 1000 }

        // Show both cards
        findViewById<CardView>(R.id.myCard).visibility = View.VISIBLE
        findViewById<CardView>(R.id.opponentCard).visibility = View.VISIBLE

        // Start searching animation
        findViewById<CardView>(R.id.myCard).startAnimation(leftSlideIn)
        findViewById<CardView>(R.id.opponentCard).startAnimation(rightSlideIn)

        findViewById<TextView>(R.id.vsLayout).fadeIn()

        // The partner view is filled and faded in only when the game has a partner, with its arrow
        // hidden.
        if (gameLiveData?.game?.partner != null) {
            findViewById<Partner2View>(R.id.partnerView).also {
                it.setData(gameLiveData?.game?.partner!!)
                it.hideArrow()
            }.fadeIn()
        }

    }

    /**
     * Starts images fake searching for opponent
     */
    private fun setOpponentSearchingAvatars() {

        val handler = Handler()
        // Reschedules itself every 500 ms only while state is SEARCHING or INIT. The loop stops
        // once an opponent is set or found unavailable, or if the avatar view is missing.
        val runnable = object : Runnable {
            override fun run() {

                findViewById<ImageView>(R.id.opponentAvatar)?.also {
                    if (state == State.SEARCHING || state == State.INIT) {
                        AppUtils.desaturateImage(it)
                        AvatarUtils.helper.loadResourceImage(context, it, AvatarUtils.helper.getRandomAvatar().getImage())
                        handler.postDelayed(this, 500)
                    }
                }
            }
        }
        handler.post(runnable)
    }

    private fun setWidgets() {

        // An empty listener makes this view clickable, so taps on it are consumed and do not reach
        // views underneath.
        setOnClickListener {}

        hiding = false

        findViewById<HorizontalProgressView>(R.id.horizontalProgressView).setGradientColors(context.resources.getIntArray(R.array.colors))

        setOpponentSearchingAvatars()
    }

    /**
     * Starts single join attempt to server for opponent retrieving
     */
    private fun startByAttempt() {
        findViewById<TextView>(R.id.searchingText).fadeIn()

        // A null view model or game matches neither branch, so no join is sent.
        val gameLive = gameLiveData
        if (gameLive?.game?.multiplayer == false) {
            // A single-player join passes joinable and uses up one attempt. A multiplayer join
            // always passes true.
            gameControls?.join(searchingOpponentData.joinable)
            searchingOpponentData.attempts -= 1
        }

        if (gameLive?.game?.multiplayer == true) {
            gameControls?.join(true)
        }
    }

    fun setData(gameControls: GameControls?, gameLiveData: BattleViewModel, gameState: MutableLiveData<GamePresenter.ScreenState>, lifecycleOwner: LifecycleOwner, user: User) {

        this.gameControls = gameControls
        this.gameLiveData = gameLiveData
        searchingOpponentData = SearchingOpponentData()
        setUser(user)

        // The failure states and SEARCHING_OPPONENT make the view visible, but only
        // SEARCHING_OPPONENT starts the search, 2 s later. Any exception it throws is swallowed.
        gameState.observe(lifecycleOwner) {
            when(it) {
                GamePresenter.ScreenState.DOWNLOADING_GAME,
                GamePresenter.ScreenState.DOWNLOADING_GAME_FAILED,
                GamePresenter.ScreenState.LOADING_GAME_TO_WEB_VIEW,
                GamePresenter.ScreenState.LOADING_GAME_TO_WEB_VIEW_FAILED,
                GamePresenter.ScreenState.JOIN_BATTLE_FAILED,
                GamePresenter.ScreenState.ERROR,
                GamePresenter.ScreenState.START_GAME_FAILED -> {
                    this.visibility = View.VISIBLE
                }
                GamePresenter.ScreenState.SEARCHING_OPPONENT -> {
                    this.visibility = View.VISIBLE

                    val handler = Handler()
                    handler.postDelayed({
                        try {
                            startSearching()
                        } catch (e: Exception) {}
                    }, 2000)
                }
                else -> {}
            }
        }

        // The card slide-in starts 500 ms after setData, whatever the screen state is.
        Handler().postDelayed({
            try {
                setAnimations()
            } catch (e: Exception) {}
        }, 500)
    }

    fun setOpponent(user: User?) {

        // A non-null user moves to OPPONENT_FOUND: the avatar is re-saturated, the photo loads,
        // the background fades to red over 500 ms and the nickname fades in. A null user moves to
        // OPPONENT_UNAVAILABLE.
        user?.let {
            state = State.OPPONENT_FOUND
            AppUtils.saturateImage(findViewById<ImageView>(R.id.opponentAvatar))
            AvatarUtils.helper.loadUrlImage(context, findViewById<ImageView>(R.id.opponentAvatar), it.photo)
            AppUtils.transitionBackground(findViewById<FrameLayout>(R.id.battleOpponentBackground), R.drawable.battle_map_bg_updated_red, 500)
            findViewById<TextView>(R.id.opponentNickname).also { it.text = user.nickname }.fadeIn()

            findViewById<TextView>(R.id.searchingText).fadeOut()

        } ?: kotlin.run {
            state = State.OPPONENT_UNAVAILABLE
            findViewById<TextView>(R.id.searchingText).fadeOut()
        }

        findViewById<LinearLayout>(R.id.startingGameLayout).fadeIn()

        // A found opponent stays on screen for 3000 ms before hiding. An unavailable one hides
        // after 10 ms.
        Handler().postDelayed({
            hideView()
        }, if (user != null) 3000L else 10L)

    }

    fun setUser(user: User) {
        AvatarUtils.helper.loadUrlImage(context, findViewById<ImageView>(R.id.myAvatar), user.photo)
    }

    /**
     * Moves INIT to SEARCHING on the first call. Later calls only send another join while still
     * SEARCHING, so after OPPONENT_FOUND or OPPONENT_UNAVAILABLE they do nothing.
     */
    fun startSearching() {

        if (state == State.INIT) {
            state = State.SEARCHING
        }

        if (state == State.SEARCHING) {
            startByAttempt()
        }
    }


    /**
     * Called by the code that talks to the server, with a null battle when no battle or opponent
     * came back.
     */
    interface SearchingCallback         {
        suspend fun joinResult(battle: Battle?)
        suspend fun matchStatus(battle: Battle?)
    }

}
