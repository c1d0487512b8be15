package com.velvefen.passbase_sdk.models

import org.json.JSONArray
import org.json.JSONObject

/**
 * The face challenges the server set for the selfie, in order: id, distance (NEAR, FAR) and the
 * target point as fractions of the preview.
 */
class ChallengeParameters(private val challenges: JSONArray) {

    fun ids(): List<String> = (0 until challenges.length()).map { challenges.getJSONObject(it).getString("id") }

    fun find(id: String): JSONObject? =
        (0 until challenges.length()).map { challenges.getJSONObject(it) }.firstOrNull { it.getString("id") == id }
}
