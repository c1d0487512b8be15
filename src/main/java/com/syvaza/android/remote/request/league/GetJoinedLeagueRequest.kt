package com.syvaza.android.remote.request.league

import com.syvaza.android.remote.request.BaseRequest

class GetJoinedLeagueRequest : BaseRequest(Params()) {

    override val method: String
        get() = "league.getJoined"

    /**
     * The id is the same string as the method, so renaming the call changes both.
     */
    override val id: String
        get() = method

    class Params : BaseRequest.Params()
}
