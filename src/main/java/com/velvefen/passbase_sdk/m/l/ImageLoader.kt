/*
 * Loads the logo bytes with OkHttp and delivers them on the main thread, or null on any failure.
 */
package com.velvefen.passbase_sdk.m.l

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Fetches the customer's logo: its media type (a gif animates) and bytes, or null.
 */
class ImageLoader {

    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    fun canLoad(url: String?): Boolean = !url.isNullOrBlank()

    fun load(url: String?, callback: (Pair<MediaType?, ByteArray>?) -> Unit) {
        // Null for blank, malformed or non-http(s) URLs; these report null at once on the calling
        // thread.
        val httpUrl = url?.toHttpUrlOrNull()
        if (!canLoad(url) || httpUrl == null) {
            callback(null)
            return
        }
        client.newCall(Request.Builder().url(httpUrl).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Posting to the main looper delivers every answer on the main thread.
                main.post { callback(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response; a non-success code or a missing body gives null.
                val logo = response.use { if (it.isSuccessful) it.body?.let { b -> b.contentType() to b.bytes() } else null }
                main.post { callback(logo) }
            }
        })
    }
}
