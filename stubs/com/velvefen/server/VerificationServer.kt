// Stand-in for the identity-verification vendor's server (sessions, settings, uploads, status),
// on localhost, with its state in memory. Nobody reviews here: an uploaded verification stays
// "pending" until [review] gives it a status.
package com.velvefen.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

class VerificationServer(port: Int, private val settings: JSONObject = defaultSettings()) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val ids = AtomicInteger()
    private val status = mutableMapOf<String, String>()
    val uploads = mutableMapOf<String, JSONObject>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    @Synchronized
    fun review(sessionKey: String, newStatus: String) {
        status[sessionKey] = newStatus
    }

    @Synchronized
    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val body = exchange.requestBody.readBytes().decodeToString().ifBlank { "{}" }.let { JSONObject(it) }
        val key = path.getOrNull(1)
        val reply: Pair<Int, JSONObject> = when {
            exchange.requestHeaders.getFirst("X-Api-Key").isNullOrEmpty() -> 403 to JSONObject()
            path == listOf("sessions") -> {
                val newKey = "session-${ids.incrementAndGet()}"
                status[newKey] = "created"
                200 to JSONObject().put("sessionKey", newKey).put("trackingInfo", "track-$newKey").put("settings", settings)
            }
            path == listOf("resources") && body.optJSONArray("resources")?.length() ?: 0 > 0 -> {
                val newKey = "session-${ids.incrementAndGet()}"
                status[newKey] = "pending"
                200 to JSONObject().put("sessionKey", newKey).put("status", "pending")
            }
            path[0] != "sessions" || !status.containsKey(key) -> 404 to JSONObject()
            path.getOrNull(2) == "settings" -> 200 to settings
            path.getOrNull(2) == "language" -> 200 to JSONObject().put("language", body.optString("language"))
            path.getOrNull(2) == "status" -> 200 to JSONObject().put("sessionKey", key).put("status", status[key])
            path.getOrNull(2) == "upload" -> upload(key!!, body)
            else -> 404 to JSONObject()
        }
        val bytes = reply.second.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.first, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /**
     * A verification is complete with an email, a picture of each document sent, and the selfie
     * video when the settings ask for one.
     */
    private fun upload(key: String, body: JSONObject): Pair<Int, JSONObject> {
        val documents = body.optJSONArray("documents") ?: JSONArray()
        val pictures = (0 until documents.length()).all { documents.getJSONObject(it).optJSONArray("images")?.length() ?: 0 > 0 }
        val selfie = (body.optJSONArray("selfie")?.length() ?: 0) > 0
        if (body.optString("email").isEmpty() || documents.length() == 0 || !pictures || settings.optBoolean("selfie") && !selfie) {
            return 400 to JSONObject().put("error", "incomplete")
        }
        uploads[key] = body
        status[key] = "pending"
        return 200 to JSONObject().put("sessionKey", key).put("status", "pending").put("liveness", selfie)
    }

    companion object {
        fun defaultSettings(): JSONObject = JSONObject()
            .put("organization", "Arcade Games")
            .put("documents", JSONArray(listOf("PASSPORT", "DRIVERS_LICENSE", "NATIONAL_ID_CARD")))
            .put("countries", JSONArray())
            .put("selfie", true)
            .put("challenges", JSONArray().put(JSONObject().put("id", "center").put("distance", "NEAR").put("x", 0.5).put("y", 0.5)))
    }
}
