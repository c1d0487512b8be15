/*
 * Gson-parsed reply for claiming all tournaments; result maps the JSON "result" object to
 * RemoteClaimAllTournaments and stays null if absent.
 */
package com.syvaza.android.remote.response.tournament

import com.syvaza.android.remote.model.tournament.RemoteClaimAllTournaments
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class ClaimAllTournamentsResponse: BaseResponse() {

    @SerializedName("result")
    var result: RemoteClaimAllTournaments? = null
}
