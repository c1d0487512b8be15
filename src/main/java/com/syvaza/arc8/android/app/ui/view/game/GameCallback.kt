/*
 * Takes JSON strings that page script posts through postMessage and keeps only those that look
 * like requests. It decodes each one with Gson into SendMessageHelper.Request and dispatches on
 * its method key. Init, start, ready, event-log and score requests go to the web view's
 * gameControls. Game over goes to usedWebView.gameOver. Ready, score and game-over requests are
 * also acknowledged through sendMessageHelper with the request's messageId.
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.syvaza.android.remote.response.battle.SaveBattleScoreResponse
import com.google.gson.Gson

class GameCallback(var usedWebView: UsedWebView, var sendMessageHelper: SendMessageHelper) {

    /**
     * The branches are tested in order against request.method, and a method matching none of the
     * keys is dropped without a reply.
     */
    private fun incomeRequest(request: SendMessageHelper.Request) {
        when {
            request.method == SendMessageHelper.Method.INIT.key -> {

                usedWebView.gameControls.gameInit(request.messageId)

            }
            request.method == SendMessageHelper.Method.GAME_START.key -> {

                usedWebView.gameControls.gameStarted()

            }
            request.method == SendMessageHelper.Method.GAME_READY.key -> {

                usedWebView.gameControls.gameReady()
                sendMessageHelper.sendResponseOk(request.messageId)

            }
            request.method == SendMessageHelper.Method.LOG_EVENT.key -> {

                usedWebView.gameControls.logGameEvent(request.eventName, request.eventValue)

            }
            request.method == SendMessageHelper.Method.SCORE_UPDATE.key -> {

                // The score must be present, because !! throws when it is absent. A missing
                // playTime becomes 0, and a null or empty checksum becomes an empty string.
                usedWebView.gameControls.score(
                    request.score!!.toInt(),
                    request.playTime?.toLong() ?: 0,
                    if (TextUtils.isEmpty(request.gameChecksum)) "" else request.gameChecksum!!)
                sendMessageHelper.sendResponseOk(request.messageId)

            }
            request.method == SendMessageHelper.Method.GAME_OVER.key -> {

                // The OK reply is sent before playerData is parsed, so bad player JSON never
                // blocks the acknowledgement. A parse failure leaves playerData null, and gameOver
                // still runs.
                sendMessageHelper.sendResponseOk(request.messageId)

                var playerData: SaveBattleScoreResponse.Result? = null

                if (!TextUtils.isEmpty(request.playerData)) {

                    try {

                        playerData = Gson().fromJson(
                        request.playerData,
                        SaveBattleScoreResponse.Result::class.java)

                    } catch (ignored: Throwable) {

                        ignored.printStackTrace()

                    }
                }

                usedWebView.gameOver(
                    request.replayData,
                    playerData)
            }
        }
    }

    /**
     * This is a plain substring test, so any JSON containing "request" anywhere, in a key or a
     * value, passes and is parsed as a Request.
     */
    private fun isRequest(json: String) = json.contains("request")

    @JavascriptInterface
    fun postMessage(json: String, security: String): Boolean{

        if (!isRequest(json)) return true

        usedWebView.gameEventListener?.incomeMessage("<-$json")

        val request = Gson().fromJson(json, SendMessageHelper.Request::class.java)
        incomeRequest(request)
        return true

    }
}
