package com.syvaza.android.remote.request.mining

import com.syvaza.android.remote.request.BaseRequest

class GetAllMiningRequest : BaseRequest(Params()) {

    override val method: String
        get() = "monsterMining.getAll"

    /**
     * The request id reuses the method name, so one edit changes both.
     */
    override val id: String
        get() = method

    class Params : BaseRequest.Params()
}
