/*
 * Builds the parameterless league.getJoined request, and its id repeats the method string returned
 * by getMethod().
 */
package com.syvaza.android.remote.request.league

import com.syvaza.android.remote.request.BaseRequest

class GetJoinedLeagueRequest : BaseRequest(Params()) {

    override fun getMethod(): String =
        "league.getJoined"

    override fun getId(): String =
        getMethod()

    class Params : BaseRequest.Params()
}
