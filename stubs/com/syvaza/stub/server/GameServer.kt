// Stand-in for the game's server (not rebuilt here): JSON-RPC 2.0 over POST / (one request or a
// batch), a websocket at /ws that answers user.authenticate and app.ping, the game bundles its
// games name, a plain placeholder at each image it names (/files/....png) and a plain page at each of the app's links
// (/pages/...), all on localhost. Its data lives in memory, in GameState.
package com.syvaza.stub.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class GameServer {
    private val server = MockWebServer()
    private val gson = GsonBuilder().serializeNulls().create()
    lateinit var state: GameState
        private set

    /** The address to give the app: its system property "arc8.server.url". */
    val url: String get() = server.url("/").toString()

    fun start(port: Int = 0): GameServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        state = GameState(url)
        return this
    }

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.path ?: "/"
        return when {
            path == "/ws" -> MockResponse().withWebSocketUpgrade(SocketListener())
            request.method == "POST" && path == "/" -> json(rpc(request))
            request.method == "GET" && path.startsWith("/files/") && path.endsWith(".png") -> image()
            request.method == "GET" && path.startsWith("/files/games/") -> gameBundle(path)
            request.method == "GET" && path.startsWith("/pages/") -> page(path)
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun rpc(request: RecordedRequest): JsonElement {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
        val body = JsonParser.parseString(request.body.readUtf8())
        if (body.isJsonArray) {
            return JsonArray().apply { body.asJsonArray.forEach { add(state.call(it.asJsonObject, token)) } }
        }
        return state.call(body.asJsonObject, token)
    }

    private fun json(body: JsonElement) = MockResponse()
        .setHeader("Content-Type", "application/json")
        .setBody(gson.toJson(body))

    /** /files/games/<gameId>/<release>.zip: the bundle the app unpacks, index.html and js/game.js. */
    private fun gameBundle(path: String): MockResponse {
        val gameId = path.removePrefix("/files/games/").substringBefore('/').toIntOrNull()
        val game = state.games.firstOrNull { it.id == gameId } ?: return MockResponse().setResponseCode(404)
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { out ->
            out.putNextEntry(ZipEntry("index.html"))
            out.write("<html><head><script src=\"js/game.js\"></script></head><body>${game.name}</body></html>".toByteArray())
            out.putNextEntry(ZipEntry("js/game.js"))
            out.write("var game = { id: ${game.id}, name: \"${game.name}\" };".toByteArray())
        }
        return MockResponse().setHeader("Content-Type", "application/zip").setBody(Buffer().write(zip.toByteArray()))
    }

    /** /files/....png: every picture the stand-in names (games, gBots, shop items, avatars...) is one grey square. */
    private fun image() = MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(PLACEHOLDER))

    /** /pages/<name>: the plain web page at each of the app's links (AppConfig), titled by its name. */
    private fun page(path: String): MockResponse {
        val name = path.removePrefix("/pages/").substringBefore('?').replace('-', ' ').replace('/', ' ').trim()
            .replace("&", "&amp;").replace("<", "&lt;")
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<!DOCTYPE html><html><head><title>$name</title></head><body><h1>$name</h1><p>Arcade: $name.</p></body></html>")
    }

    /** The websocket: user.authenticate with a valid token, then app.ping; every reply echoes the id. */
    private inner class SocketListener : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject
            val id = message.get("id")
            val reply = JsonObject().apply {
                addProperty("jsonrpc", "2.0")
                add("id", id)
                addProperty("time", GameState.timestamp(0))
            }
            when (message.get("method")?.asString) {
                "user.authenticate" -> {
                    val token = message.getAsJsonObject("params")?.get("authenticationToken")?.asString
                    if (state.userOfToken(token) != null) reply.add("result", JsonObject())
                    else reply.add("error", GameState.error(1004, "Authentication token expired"))
                }
                "app.ping" -> reply.add("result", JsonObject())
                "liveActivity.subscribe" -> reply.add("result", JsonObject().apply { add("lastLiveActivities", JsonArray()) })
                else -> reply.add("error", GameState.error(-32601, "Method not found"))
            }
            webSocket.send(gson.toJson(reply))
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {}
    }

    companion object {
        private val PLACEHOLDER = ByteArrayOutputStream().also {
            val image = BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB)
            image.setRGB(0, 0, 128, 128, IntArray(128 * 128) { 0x9E9E9E }, 0, 128)
            ImageIO.write(image, "png", it)
        }.toByteArray()

        /** Starts the stand-in by hand: port as the first argument (default 8080); runs until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = GameServer().start(args.firstOrNull()?.toInt() ?: 8080)
            println("game server stand-in at ${server.url} (set -Darc8.server.url=${server.url})")
            Thread.currentThread().join()
        }
    }
}
