package com.syvaza.android.remote.request.lucky_event

import com.syvaza.android.remote.request.BaseRequest

class GetAllLuckyEventsRequest : BaseRequest(Params()) {

    override val method: String
        get() = "drawEvent.getAll"

    override val id: String
        get() = method

    /**
     * There are no parameters beyond the base ones; the server call is drawEvent.getAll.
     */
    class Params : BaseRequest.Params()
}
