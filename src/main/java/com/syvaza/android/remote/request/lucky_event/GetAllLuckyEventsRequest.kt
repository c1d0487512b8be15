/*
 * Builds the parameterless drawEvent.getAll request, and its id repeats the method string returned
 * by getMethod().
 */
package com.syvaza.android.remote.request.lucky_event

import com.syvaza.android.remote.request.BaseRequest

class GetAllLuckyEventsRequest : BaseRequest(Params()) {

    override fun getMethod(): String =
        "drawEvent.getAll"

    override fun getId(): String =
        getMethod()

    class Params : BaseRequest.Params()
}
