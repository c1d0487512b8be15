package app.json

import kotlinx.serialization.json.Json

/**
 * The one Json instance the ad network calls encode and decode with: fields the server adds are
 * ignored, defaults are written, absent optional fields read as null.
 */
object JsonProvider {
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        explicitNulls = false
    }

    fun json(): Json = json
}
