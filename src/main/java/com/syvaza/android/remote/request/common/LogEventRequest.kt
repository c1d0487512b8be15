/*
 * Builds the "app.logEvent" request, which sends a batch of RemoteEvent entries in one call under
 * the "events" key.
 */
package com.syvaza.android.remote.request.common

import com.syvaza.android.remote.model.common.RemoteEvent
import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Params keeps this same list object, so changes made to it before serialization are sent too.
 */
class LogEventRequest(
    events: ArrayList<RemoteEvent>
) : BaseRequest(
    Params(
        events
    )
) {
    override fun getId(): String = LogEventRequest::class.java.simpleName

    override fun getMethod(): String = "app.logEvent"

    class Params(
        @SerializedName("events")
        val events: ArrayList<RemoteEvent>,
    ) : BaseRequest.Params()
}
