package app.config

import config.ApiConfig

/**
 * The websocket's address: the game server's address from ApiConfig, on the ws scheme (wss for
 * https), at the path "ws".
 */
class ServerConfig private constructor(private val serverUrl: String) {

    fun url(): String = serverUrl.replaceFirst("http", "ws") + "ws"

    companion object {
        val config: ServerConfig
            get() = ServerConfig(ApiConfig.instance.url)
    }
}
