/*
 * Builds a drawEvent.enter request that carries a draw event id and a luck amount in Params.
 */
package com.syvaza.android.remote.request.lucky_event

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class EnterLuckyEventRequest(drawEventId: Int, luck: Long) : BaseRequest(Params(drawEventId, luck)) {

    override fun getMethod(): String =
        "drawEvent.enter"

    override fun getId(): String =
        getMethod()

    /**
     * The two values are passed by position, so the constructor order of drawEventId then luck
     * must match this order.
     */
    class Params(
        @SerializedName("drawEventId")
        val drawEventId: Int,
        @SerializedName("luck")
        val luck: Long
    ) : BaseRequest.Params()
}
