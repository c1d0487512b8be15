/*
 * Builds a game.logEvent request that wraps one event in a single-element list under "events", and
 * GameEvent maps its fields to the JSON keys gameId, name, value and eventCreatedTime.
 */
package com.syvaza.android.remote.request.game

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class LogGameEventRequest(
    gameId: Int,
    eventName: String?,
    eventValue: String?,
    eventCreatedTime: String
) : BaseRequest(Params(arrayListOf(GameEvent(gameId, eventName, eventValue, eventCreatedTime)))) {

    /**
     * The id is the class's simple name read by reflection, so renaming the class changes the id.
     */
    override fun getId(): String =
        LogGameEventRequest::class.java.simpleName

    override fun getMethod(): String =
        "game.logEvent"

    class Params(
        @SerializedName("events")
        val events: ArrayList<GameEvent>
    ) : BaseRequest.Params()

    class GameEvent(
        @SerializedName("gameId")
        val gameId: Int,

        @SerializedName("name")
        val eventName: String?,

        @SerializedName("value")
        val eventValue: String?,

        @SerializedName("eventCreatedTime")
        val eventCreatedTime: String
    )
}
