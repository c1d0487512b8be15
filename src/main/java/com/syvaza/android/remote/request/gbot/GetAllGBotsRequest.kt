/*
 * Builds the parameterless request for the gBot.getAll method, and its id is the method string
 * itself.
 */
package com.syvaza.android.remote.request.gbot

import com.syvaza.android.remote.request.BaseRequest

class GetAllGBotsRequest : BaseRequest(Params()) {

    override fun getMethod(): String =
        "gBot.getAll"

    override fun getId(): String =
        getMethod()

    class Params : BaseRequest.Params()
}
