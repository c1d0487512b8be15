/*
 * Builds JSON bodies for the verification server from the shared settings and session storage, and
 * passes each answer on to a ResultCallback. Both uploads go through answer, which stores a result
 * under the returned session key only on success. checkStatus reports back the key it was given.
 */
package com.velvefen.passbase_sdk.data.callback.upload

import android.util.Base64
import com.velvefen.passbase_sdk.core.SdkConfig
import com.velvefen.passbase_sdk.data.callback.ResultCallback
import com.velvefen.passbase_sdk.model.VerificationResult
import com.velvefen.passbase_sdk.session.ServerClient
import com.velvefen.passbase_sdk.util.storage.SessionStorage
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends what the verification gathered to the verification server and asks it for a session's
 * status; each answer is kept in the session storage under its key.
 */
class Uploader(private val settings: SdkConfig, private val storage: SessionStorage) {

    private val server = ServerClient(settings)

    /**
     * Reuses documents verified before: their ids go in place of new pictures.
     */
    fun upload(apiKey: String, uris: List<String>, callback: ResultCallback<String?>) {
        // The body carries the API key and the given resource ids as a JSON array.
        val body = JSONObject().put("apiKey", apiKey).put("resources", JSONArray(uris))
        server.call("resources", body) { code, json -> answer(code, json, callback) }
    }

    fun uploadSession(callback: ResultCallback<String?>) {
        // Only document types that hold pictures are sent.
        val documents = settings.documentTypes.filter { it.images.isNotEmpty() }
        val body = JSONObject()
            .put("email", storage.email())
            .put("country", storage.country())
            .put("consent", storage.consentRecord())
            .put("documents", JSONArray(documents.map { JSONObject().put("type", it.id).put("images", encode(it.images)) }))
            .put("selfie", encode(storage.selfieFrames))
        // The path uses the session key already held in storage.
        server.call("sessions/${storage.sessionKey()}/upload", body) { code, json -> answer(code, json, callback) }
    }

    fun checkStatus(sessionKey: String, callback: ResultCallback<String>) {
        // Approved only for HTTP 200 together with status "approved".
        server.call("sessions/$sessionKey/status", null) { code, json ->
            callback.onResult(sessionKey, code == 200 && json?.optString("status") == "approved", code)
        }
    }

    private fun answer(code: Int, json: JSONObject?, callback: ResultCallback<String?>) {
        // A missing or empty sessionKey becomes null and counts as a failure even with code 200;
        // the callback is called either way.
        val key = json?.optString("sessionKey")?.ifEmpty { null }
        if (code == 200 && key != null) {
            storage.saveResult(key, VerificationResult(key, json.optString("status")), json.optBoolean("liveness"))
        }
        callback.onResult(key, code == 200 && key != null, code)
    }

    /**
     * NO_WRAP keeps each Base64 string free of line breaks.
     */
    private fun encode(images: List<ByteArray>) = JSONArray(images.map { Base64.encodeToString(it, Base64.NO_WRAP) })
}
