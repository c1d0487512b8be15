package com.syvaza.android.remote.websocket

import com.syvaza.android.remote.websocket.ws.notifications.ActivityNotification
import com.syvaza.android.remote.websocket.ws.notifications.AuthenticationExpired
import com.syvaza.android.remote.websocket.ws.notifications.BaseWsNotification
import com.syvaza.android.remote.websocket.ws.request.SubscribeLastActivityWsRequest
import com.syvaza.android.remote.websocket.ws.response.SubscribeLiveActivityWsResponse
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * Reads the websocket's text frames: a frame with an id is the reply to the request of that id,
 * one without is a notification named by its method. Notifications of other methods are dropped.
 */
abstract class BaseDataSource : EchoWebSocketListener.Callback {
    private val parser = Gson()

    override fun onMessage(text: String) {
        val message = JsonParser.parseString(text).asJsonObject
        val id = message.get("id")
        if (id != null && !id.isJsonNull) {
            val type = when (id.asString) {
                SubscribeLastActivityWsRequest.REQUEST_ID -> SubscribeLiveActivityWsResponse::class.java
                else -> BaseWsResponse::class.java
            }
            processResponse(parser.fromJson(message, type))
        } else {
            val type = when (message.get("method")?.asString) {
                AuthenticationExpired.METHOD -> AuthenticationExpired::class.java
                ActivityNotification.METHOD -> ActivityNotification::class.java
                else -> return
            }
            processNotification(parser.fromJson(message, type))
        }
    }

    abstract fun processResponse(response: BaseWsResponse)

    abstract fun processNotification(response: BaseWsNotification)
}
