package com.syvaza.android.remote.websocket.ws.request

import com.google.gson.Gson

/**
 * Asks for the latest live activities; the reply is a SubscribeLiveActivityWsResponse and later
 * ones come as liveActivity notifications. The id is also the method name.
 */
class SubscribeLastActivityWsRequest : BaseWsRequest(
        SubscribeParams(),
        REQUEST_ID) {

    override fun toJson(gson: Gson): String {
        return gson.toJson(this)
    }

    override fun getMethod(): String {
        return REQUEST_ID
    }

    class SubscribeParams : Params()

    companion object {
        const val REQUEST_ID = "liveActivity.subscribe"
    }
}
