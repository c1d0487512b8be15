package com.syvaza.android.remote.websocket

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Passes OkHttp's websocket events on to its callback: an open socket as connected(true), a
 * closed or failed one as connected(false), and every text frame as it came.
 */
class EchoWebSocketListener(private val callback: Callback) : WebSocketListener() {

    interface Callback {
        fun connected(isConnected: Boolean)
        fun onMessage(text: String)
        fun addCommunication(text: String)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        callback.connected(true)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        callback.onMessage(text)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        callback.addCommunication("WS: closed $code $reason")
        callback.connected(false)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        callback.addCommunication("WS: failure ${t.message}")
        callback.connected(false)
    }
}
