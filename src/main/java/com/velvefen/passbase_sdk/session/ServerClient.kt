/*
 * Sends JSON requests to the verification server with OkHttp and hands each answer back on the
 * main thread through a Handler. Every request carries the API key header. A body makes it a POST,
 * and no body leaves it a GET. A transport failure reports code 0 with a null body. A reply whose
 * body is blank or is not a JSON object reports its HTTP code with a null body.
 */
package com.velvefen.passbase_sdk.session

import android.os.Handler
import android.os.Looper
import com.velvefen.passbase_sdk.core.SdkConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * JSON over HTTP to the verification server named in the settings; answers come back on the main
 * thread as (HTTP code, body), code 0 when the server could not be reached.
 */
class ServerClient(private val settings: SdkConfig) {

    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    fun call(path: String, body: JSONObject?, callback: (Int, JSONObject?) -> Unit) {
        // All trailing slashes are trimmed from the base URL, so a base ending in one or more
        // slashes still joins the path with exactly one.
        val request = Request.Builder().url(settings.serverUrl.trimEnd('/') + "/" + path)
            .header("X-Api-Key", settings.apiKey())
        if (body != null) request.post(body.toString().toRequestBody("application/json".toMediaType()))
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback(0, null) }
            }

            override fun onResponse(call: Call, response: Response) {
                val code = response.code
                // use closes the response once its body is read; a parse failure becomes null and
                // is never thrown to the caller.
                val json = response.use { it.body?.string() }?.takeIf { it.isNotBlank() }?.let {
                    try { JSONObject(it) } catch (e: JSONException) { null }
                }
                main.post { callback(code, json) }
            }
        })
    }
}
