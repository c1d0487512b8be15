/*
 * Starts the WebSocket client on creation and pings it on keepAlive; onStart and onStop do
 * nothing.
 */
package app.viewmodel

import app.repository.WebSocketClient

class WebSocketViewModel(
    val webSocketRepo: WebSocketClient
) : BaseViewModel() {

    init {
        webSocketRepo.initWebSocket()
    }

    fun onStart() {
    }

    fun keepAlive() {
        webSocketRepo.pingWebSocket()
    }

    fun onStop() {
    }
}
