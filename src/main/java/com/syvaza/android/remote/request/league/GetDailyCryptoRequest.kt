package com.syvaza.android.remote.request.league

import com.syvaza.android.remote.request.BaseRequest

class GetDailyCryptoRequest : BaseRequest(Params()) {

    override val method: String
        get() = "league.getDailyCrypto"

    override val id: String
        get() = method

    /**
     * Carries no fields of its own; the call is identified by its method alone.
     */
    class Params : BaseRequest.Params()
}
