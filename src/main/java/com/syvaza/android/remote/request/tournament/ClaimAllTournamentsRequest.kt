/*
 * Names the tournament.claimAll call for BaseRequest, passing an empty Params object and using the
 * class simple name as the request id.
 */
package com.syvaza.android.remote.request.tournament

import com.syvaza.android.remote.request.BaseRequest

class ClaimAllTournamentsRequest : BaseRequest(Params()) {

    override fun getMethod(): String = "tournament.claimAll"
    override fun getId(): String = ClaimAllTournamentsRequest::class.java.simpleName

    class Params : BaseRequest.Params()

}
