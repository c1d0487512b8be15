/*
 * Turns app-side commands and replies into JSON, escapes it, and hands it to the game page as a
 * javascript: URL that calls _triggerMessage through usedWebView.loadUrl. Public methods fill
 * either a Request.Builder, for commands the app starts, or a Response.Builder, for replies that
 * reuse the id the game sent. The matching private sendScript overload builds the string and loads
 * it on the main thread. messageId is the only shared state: requests pre-increment it, while
 * initGame and sendResponseOk overwrite it with the game's id, so later requests continue counting
 * from there. Every load is also echoed to gameEventListener, when one is set, prefixed with "->".
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.os.Looper
import android.util.Log
import app.image.RemoteMapper
import com.syvaza.arc8.android.app.model.game.MonsterSyvazaJS
import com.syvaza.arc8.android.app.model.monster.Monster
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Locale

/**
 * This class sends messages from the app to the game running in the web view
 */
class SendMessageHelper(var usedWebView: UsedWebView) {
    // Id of the last message sent to or answered for the game
    var messageId = 0

    /**
     * The %s lands inside a double-quoted JavaScript string literal, which is why both builders
     * escape backslashes and quotes before the string is formatted into this template.
     */
    val SCRIPT = "javascript:_triggerMessage(\"%s\")"
    val GAMEEJS_SUPPORTED_VERSION_MAJOR = 2
    val GAMEEJS_SUPPORTED_VERSION_MINOR = 4
    val ERROR_CODE_DATA_NOT_AVAILABLE = "DATA_NOT_AVAILABLE"

    /**
     * Each key is the exact string written into the request's "method" field, so renaming a key
     * changes what the page receives.
     */
    enum class Method(val key: String) {
        INIT("init"),
        START("start"),
        PAUSE("pause"),
        RESUME("resume"),
        SUBMIT("submit"),
        MUTE("mute"),
        UNMUTE("unmute"),
        GAME_READY("gameReady"),
        SCORE_UPDATE("updateScore"),
        SAVE_STATE("saveState"),
        LOG_EVENT("logEvent"),
        GAME_OVER("gameOver"),
        GAME_START("gameStart"),
        MONSTER_EVOLUTION("monsterEvolution"),
        MONSTER_UPDATE("monsterUpdate"),
        MONSTER_ANIMATION("monsterAnimation")
    }

    /**
     * Sends a command to continue the game.
     */
    fun continueGame() {
        // Pre-increments so this request gets an id one past the last one sent or answered; for
        // example, after initGame(6) the next continueGame sends id 7.
        val messageResponse = Request.Builder()
            .setMethod(Method.RESUME)
            .setMessageId(++messageId)

        sendScript(messageResponse)
    }

    /**
     * Initializes the game. Sends the game the information it needs to run.
     */
    fun initGame(messageId: Int) {
        // Tries to merge the game's config into the init JSON under "config". Any Throwable, such
        // as init data or config that is not valid JSON, falls back to the unmodified init data
        // string, so init is still sent, just without the merged config.
        val initData = try {
            val initData = JSONObject(usedWebView.getInitData())
            initData.put("config", JSONObject(usedWebView.gameLiveData.game.config))
            initData.toString()
        } catch (e: Throwable) {
            usedWebView.getInitData()
        }

        // Adopts the game's id so that subsequent requests number from it.
        this.messageId = messageId

        // Sound is reported as the negation of liveState's value, and the !! throws if that
        // LiveData holds no value yet.
        val messageResponse = Response.Builder()
            .setMessageId(messageId)
            .setPlatform("android")
            .setSoundEnabled(!usedWebView.gameLiveData.liveState.value!!)
            .setInitData(initData)
        Log.d("INIT GAME MESSAGE", initData)
        sendScript(messageResponse)
    }

    // Responses are always delivered through the main dispatcher
    private fun sendScript(builder: Response.Builder) {
        val response = builder.build()

        val script = String.format(Locale.ENGLISH, SCRIPT, response)
        // runBlocking makes the caller wait until the load has been issued. Main.immediate runs
        // the block inline when already on the main thread instead of posting it.
        runBlocking {
            withContext(Dispatchers.Main.immediate) {
                usedWebView.gameEventListener?.incomeMessage("->$script")
                usedWebView.loadUrl(script)
            }
        }
    }

    private fun sendScript(builder: Request.Builder) {
        val request = builder.build()

        val script = String.format(Locale.ENGLISH, SCRIPT, request)
        // On the main thread the script is loaded directly. From any other thread the caller
        // blocks until the main thread has handled the load.
        if (Looper.myLooper() == Looper.getMainLooper()) { // if main thread
            usedWebView.gameEventListener?.incomeMessage("->$script")
            usedWebView.loadUrl(script)
        } else { // if not main thread
            runBlocking {
                withContext(Dispatchers.Main.immediate) {
                    usedWebView.gameEventListener?.incomeMessage("->$script")
                    usedWebView.loadUrl(script)
                }
            }
        }
    }

    /**
     * Sends a command to pause the game.
     */
    fun pauseGame() {
        val messageResponse = Request.Builder()
            .setMethod(Method.PAUSE)
            .setMessageId(++messageId)

        sendScript(messageResponse)
    }

    /**
     * Acknowledges a game message with only its id. For example, id 5 becomes
     * {"response":{"messageId":5,"data":{}}} before escaping, because Gson drops the null fields,
     * and messageId is also set to 5.
     */
    fun sendResponseOk(messageId: Int) {
        this.messageId = messageId
        val messageResponse = Response.Builder()
            .setMessageId(messageId)

        sendScript(messageResponse)
    }

    /**
     * Sends a command to set the sound.
     */
    fun setSoundEnabled(soundEnabled: Boolean) {
        // true sends UNMUTE and false sends MUTE; either branch consumes a new id.
        if (soundEnabled)
            sendScript(Request.Builder().setMethod(Method.UNMUTE).setMessageId(++messageId))
        else
            sendScript(Request.Builder().setMethod(Method.MUTE).setMessageId(++messageId))
    }

    /*
    * Sends a command to launch monster action/animation.
    */
    fun showMonsterAnimation(animationType: String, foodTicker: String?) {
        // A null foodTicker leaves "food" out of the JSON, and animationType is sent as given.
        sendScript(
            Request.Builder()
                .setMethod(Method.MONSTER_ANIMATION)
                .setMessageId(++messageId)
                .setMonsterAnimation(animationType, foodTicker)
        )
    }

    /*
    * Sends a command to launch monster evolution.
    */
    fun showMonsterEvolution(monster: Monster) {
        Log.e("CONSOLE: SMH","EVOLVE MONSTER: ${monster.id}")
        sendScript(
            Request.Builder()
                .setMethod(Method.MONSTER_EVOLUTION)
                .setMessageId(++messageId)
                .setMonsterEvolution(monster)
        )
    }

    /**
     * Sends a command to start the game.
     */
    fun startGame() {
        sendScript(
            Request.Builder()
                .setMethod(Method.START)
                .setMessageId(++messageId)
        )
    }

    /**
     * Sends a command to submit the game.
     */
    fun submitGame() {
        sendScript(
            Request.Builder()
                .setMethod(Method.SUBMIT)
                .setMessageId(++messageId)
        )
    }

    /*
    * Sends a command to update monster
    */
    fun updateMonster(monster: Monster) {
        Log.e("CONSOLE: SMH","UPDATE MONSTER:${monster.id}")
        // Uses setMonsterEvolution for the payload, so it carries the same "monster" object as
        // showMonsterEvolution, and only the method key differs.
        sendScript(
            Request.Builder()
            .setMethod(Method.MONSTER_UPDATE)
            .setMessageId(++messageId)
            .setMonsterEvolution(monster)
        )
    }

    /**
     * Serializes as {"response":{"messageId":..,"data":{...}}}. Instances are only created inside
     * Builder.build, which returns the escaped string rather than the object.
     */
    class Response private constructor() {
        @SerializedName("response")
        private lateinit var data: ResponseData

        private class ResponseData {
            @SerializedName("messageId")
            var messageId = 0

            @SerializedName("data")
            var data: ResponseInitData? = null
        }

        private class ResponseInitData {
            @SerializedName("initData")
            var initData: String? = null

            @SerializedName("platform")
            var platform: String? = null

            @SerializedName("sound")
            var sound: Boolean? = null
        }

        class Builder {
            private var messageId = 0
            private var error: String? = null
            private var isSoundEnabled: Boolean? = null
            private var isIncludeData = false
            private var initData: String? = null
            private var platform: String? = null

            fun setInitData(initData: String): Builder {
                this.initData = initData
                return this
            }

            fun setPlatform(platform: String): Builder {
                this.platform = platform
                return this
            }

            fun isIncludeData(): Boolean {
                return isIncludeData
            }

            fun setError(error: String?): Builder {
                this.error = error
                return this
            }

            fun setIncludeData(includeData: Boolean): Builder {
                isIncludeData = includeData
                return this
            }

            fun setMessageId(messageId: Int): Builder {
                this.messageId = messageId
                return this
            }

            fun setSoundEnabled(isSoundEnabled: Boolean?): Builder {
                this.isSoundEnabled = isSoundEnabled
                return this
            }

            /**
             * The outer and inner data objects are always created, so even a bare acknowledgement
             * contains an empty "data" object. Unset fields stay null, and Gson's default settings
             * omit them from the output.
             */
            fun build(): String {
                val response = Response()
                response.data = ResponseData()
                response.data.messageId = messageId
                response.data.data = ResponseInitData()
                response.data.data?.sound = isSoundEnabled
                response.data.data?.initData = initData
                response.data.data?.platform = platform

                val json = Gson().toJson(response)
                // Backslashes must be doubled before quotes are escaped. In the reverse order, the
                // backslashes added in front of quotes would be doubled as well, and the
                // JavaScript string would end early. For example, {"id":1} becomes {\"id\":1}.
                return json.replace("\\", "\\\\")
                    .replace("\"", "\\\"")

            }

        }
    }

    /**
     * Serializes as {"request":{"method":..,"messageId":..,"data":{...}}}, with the payload fields
     * nested under "data".
     */
    class Request private constructor() {

        @SerializedName("request")
        private lateinit var data: RequestData

        val method: String?
            get() = data.method

        val messageId: Int
            get() = data.messageId

        /**
         * These getters dereference the inner data with !!, so they throw when a request has no
         * data object. Builder.build always creates one but never fills these fields, so they
         * remain null there.
         */
        val gameChecksum: String?
            get() = data.data!!.gameChecksum


        val score: String?
            get() = data.data!!.score

        val playerData: String?
            get() = data.data!!.playerData

        val replayData: String?
            get() = data.data!!.replayData

        val playTime: String?
            get() = data.data!!.playTime

        val eventName: String?
            get() = data.data!!.eventName

        val eventValue: String?
            get() = data.data!!.eventValue

        private class Data {
            @SerializedName("playerData")
            val playerData: String? = null

            @SerializedName("replayData")
            val replayData: String? = null

            @SerializedName("gameChecksum")
            val gameChecksum: String? = null

            @SerializedName("score")
            val score: String? = null

            @SerializedName("currentPlayTime")
            val playTime: String? = null

            @SerializedName("eventName")
            val eventName: String? = null

            @SerializedName("eventValue")
            val eventValue: String? = null

            @SerializedName("animationType")
            var animationType: String? = null

            @SerializedName("food")
            var food: String? = null

            @SerializedName("monster")
            var monster: MonsterSyvazaJS? = null
        }

        private class RequestData {
            @SerializedName("method")
            var method: String? = null

            @SerializedName("messageId")
            var messageId = 0

            @SerializedName("data")
            var data: Data? = null
        }

        class Builder {
            private var method: String? = null
            private var messageId = 0
            private var replay: Boolean? = null
            private var monster: Monster? = null
            private var ghostMode: Boolean? = null
            private var includeData = false
            private var animationType: String? = null
            private var food: String? = null

            fun setMethod(method: Method): Builder {
                this.method = method.key
                return this
            }

            fun setMonsterAnimation(animationType: String, foodTicker: String?): Builder {
                this.animationType = animationType
                this.food = foodTicker
                return this
            }

            fun setGhostMode(ghostMode: Boolean?): Builder {
                this.ghostMode = ghostMode
                return this
            }

            fun setIncludeData(includeData: Boolean): Builder {
                this.includeData = includeData
                return this
            }

            fun setMessageId(messageId: Int): Builder {
                this.messageId = messageId
                return this
            }

            fun setMonsterEvolution(data: Monster?): Builder {
                monster = data
                return this
            }
            fun setReplay(replay: Boolean): Builder {
                this.replay = replay
                return this
            }
            /**
             * Only method, messageId, animationType, food and monster reach the JSON. A monster is
             * converted with RemoteMapper.toMonsterSyvazaJS first, and any null value is left out
             * by Gson.
             */
            fun build(): String {
                val request = Request()
                request.data = RequestData()
                request.data.method = method
                request.data.messageId = messageId
                request.data.data = Data()
                request.data.data?.animationType = animationType
                request.data.data?.food = food
                request.data.data?.monster = monster?.let { RemoteMapper.toMonsterSyvazaJS(it) }

                val json = Gson().toJson(request)
                return json.replace("\\", "\\\\")
                    .replace("\"", "\\\"")
            }
        }

        /**
         * Unlike build, this returns the raw JSON without the escaping that the script string
         * needs.
         */
        override fun toString(): String {
            return Gson().toJson(this, Request::class.java)
        }
    }
}
