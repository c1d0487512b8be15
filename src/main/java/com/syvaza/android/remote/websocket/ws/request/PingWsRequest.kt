/*
 * Builds the app.ping request, with the id equal to the method. PingParams has no fields, so
 * params serializes as an empty object.
 */
package com.syvaza.android.remote.websocket.ws.request

import com.google.gson.Gson

class PingWsRequest : BaseWsRequest(
        PingParams(),
        REQUEST_ID) {

    override fun toJson(gson: Gson): String {
        return gson.toJson(this)
    }

    override fun getMethod(): String {
        return REQUEST_ID
    }

    class PingParams : Params()

    companion object {
        const val REQUEST_ID = "app.ping"
    }
}
