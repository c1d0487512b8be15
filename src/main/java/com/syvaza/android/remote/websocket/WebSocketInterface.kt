package com.syvaza.android.remote.websocket

/**
 * What the app asks of its websocket connection.
 */
interface WebSocketInterface {
    fun initWebSocket()
    fun closeWs()
    fun pingWebSocket()
    fun subscribeToLastActivity(subscribe: Boolean)
}
