package com.syvaza.android.remote.request.gbot

import com.syvaza.android.remote.request.BaseRequest

/**
 * Carries no fields of its own; the call is identified by its method alone.
 */
class GetAllGBotsRequest : BaseRequest(Params()) {

    override val method: String
        get() = "gBot.getAll"

    override val id: String
        get() = method

    class Params : BaseRequest.Params()
}
