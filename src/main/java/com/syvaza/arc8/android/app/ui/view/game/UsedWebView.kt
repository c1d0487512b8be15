/*
 * Hosts a web game in a WebView. init configures the view and its settings. setData stores the
 * battle, tournament and game objects, exposes a GameCallback to page scripts and watches the
 * screen state. When that state becomes LOADING_GAME_TO_WEB_VIEW, the game URL is loaded. setData
 * must run before loadGame, getInitData or gameOver, since gameLiveData and gameControls are
 * lateinit.
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.battle.BattleViewModel
import app.holder.BattleHolder
import app.util.AppUtils
import app.viewmodel.GamePresenter
import com.syvaza.android.remote.response.battle.SaveBattleScoreResponse
import com.syvaza.arc8.android.app.model.tournament.Tournament

open class UsedWebView constructor(context: Context, attr: AttributeSet?) : WebView(context, attr) {

    var battleLiveData: BattleHolder? = null
    var tournament: Tournament? = null
    lateinit var gameLiveData: BattleViewModel
    lateinit var gameControls: GameControls
    /**
     * Built with this view at construction and later shared with the GameCallback registered in
     * setData.
     */
    var gameGateway = SendMessageHelper(this)

    interface Callback {
        fun incomeMessage(message: String)
    }

    var gameEventListener: Callback? = null


    fun clearCache() {
        // Clears history, cache, form data, find matches and cookies
        clearHistory()
        // Calls WebView's clearCache(Boolean) overload, not this method; passing true also deletes
        // the disk cache files.
        clearCache(true)
        clearFormData()
        clearMatches()

        // No callback is passed, so removal completes asynchronously; flush then writes the cookie
        // store to storage.
        CookieManager.getInstance().removeAllCookies(null)

        CookieManager.getInstance().flush()
    }

    /**
     * Returns the first source present: the battle holder, then the tournament, then the JSON from
     * gameLiveData for a MonsterWebView, otherwise an empty string.
     */
    fun getInitData(): String {
        val battleLiveData = this.battleLiveData
        val tournament = this.tournament
        return if (battleLiveData != null) {
            battleLiveData.initData
        } else if (tournament != null) {
            tournament.initData
        } else if (this is MonsterWebView) gameLiveData.toInitJson() else ""
    }

    fun init(context: Context, gameEventListener: Callback?) {
        this.gameEventListener = gameEventListener
        clearCache()
        // A plain WebViewClient keeps navigation inside this view instead of handing URLs to
        // another app.
        webViewClient = WebViewClient()
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        isFocusable = false
        isFocusableInTouchMode = false
        setNetworkAvailable(true)
        settings.userAgentString = "Syvaza/1.0"
        settings.javaScriptEnabled = true

        // Pages loaded from file URLs cannot read other files or other origins, while general file
        // and content access stay enabled.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        // The initial scale is a percentage: a density of 3.0 gives 50.001, truncated to 50.
        val contentWidth = AppUtils.getScreenDensity(context) * 16.667f
        setInitialScale(contentWidth.toInt())
    }

    fun loadGame() {
        // TextUtils.isEmpty also treats null as empty, so a missing label loads nothing.
        if (!TextUtils.isEmpty(gameLiveData.label)) {
            Log.e("CONSOLE: LOAD GAME ulr:", gameLiveData.label)
            loadUrl(gameLiveData.label)
        }
    }

    fun onDestroy() {
        clearHistory()
        // A blank page replaces the game page before teardown; destroy must come last, as the view
        // is unusable afterwards.
        loadUrl("about:blank")
        clearCache(true)
        onPause()
        removeAllViews()
        destroyDrawingCache()
        // pauseTimers is global and pauses JavaScript timers in every WebView of the process.
        pauseTimers()
        destroy()
    }

    fun setData(
        gameControls: GameControls,
        battleLiveData: BattleHolder?,
        tournament: Tournament?,
        gameLiveData: BattleViewModel,
        gameState: MutableLiveData<GamePresenter.ScreenState>,
        lifecycleOwner: LifecycleOwner,
    ) {
        this.gameControls = gameControls
        this.battleLiveData = battleLiveData
        this.tournament = tournament
        this.gameLiveData = gameLiveData
        // Page scripts reach GameCallback as window._toDevice.
        addJavascriptInterface(GameCallback(this, gameGateway), "_toDevice")
        // Returning true consumes every key event, so keys never reach the page.
        setOnKeyListener(object : OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                return true
            }

        })
        // Each call adds another observer; the game URL loads whenever the state becomes
        // LOADING_GAME_TO_WEB_VIEW.
        gameState.observe(lifecycleOwner, { c: GamePresenter.ScreenState? ->
            if (c == GamePresenter.ScreenState.LOADING_GAME_TO_WEB_VIEW) loadGame()
        })
        gameLiveData.readyLiveData.observe(lifecycleOwner, { it == true })
    }

    fun gameOver(replayData: String?, playerData: SaveBattleScoreResponse.Result?) {
        gameControls.gameOver(replayData, playerData)
    }

}
