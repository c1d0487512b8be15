/*
 * Starts the server session, loads its settings and changes its language, each through
 * ServerClient, whose callbacks run on the main thread. The settings from the first load are
 * cached in loaded. Later load calls reuse that cache and answer at once without a request, until
 * clear drops it.
 */
package com.velvefen.passbase_sdk.session

import com.velvefen.passbase_sdk.core.SdkConfig
import com.velvefen.passbase_sdk.data.callback.ResultCallback
import com.velvefen.passbase_sdk.util.storage.SessionStorage
import org.json.JSONObject

/**
 * The session on the verification server: starting it, its settings, its language.
 */
class SessionManager(private val settings: SdkConfig, private val storage: SessionStorage) {

    private val server = ServerClient(settings)
    private var loaded: JSONObject? = null

    fun start(callback: ResultCallback<String>) {
        val body = JSONObject()
            .put("email", storage.email())
            .put("metadata", storage.metadata())
            .put("language", settings.language)
        server.call("sessions", body) { code, json ->
            val key = json?.optString("sessionKey").orEmpty()
            // Only HTTP 200 with a non-empty key counts as started. Otherwise the callback gets
            // whatever key was read, with false and the code, which is 0 when the server was
            // unreachable.
            if (code == 200 && key.isNotEmpty()) {
                storage.saveSession(key, json?.optJSONObject("settings"), json?.optString("trackingInfo"))
                callback.onResult(key, true, code)
            } else {
                callback.onResult(key, false, code)
            }
        }
    }

    /**
     * Loads the session's settings into the SDK's; when the server does not answer, [current]
     * stays in force.
     */
    fun load(current: JSONObject, callback: () -> Unit) {
        loaded?.let {
            callback()
            return
        }
        server.call("sessions/${storage.sessionKey()}/settings", null) { code, json ->
            loaded = if (code == 200) json else current
            settings.update(loaded)
            callback()
        }
    }

    fun clear() {
        loaded = null
    }

    fun changeLanguage(code: String, callback: () -> Unit) {
        // The callback runs only on HTTP 200; on any other status it is never called.
        server.call("sessions/${storage.sessionKey()}/language", JSONObject().put("language", code)) { status, _ ->
            if (status == 200) callback()
        }
    }
}
