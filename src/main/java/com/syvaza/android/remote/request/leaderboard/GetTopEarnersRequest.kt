package com.syvaza.android.remote.request.leaderboard

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetTopEarnersRequest(type: String, pagination: Pagination) : BaseRequest(Params(type, pagination)) {

    override val method: String
        get() = "leaderboard.getTopEarners"

    override val id: String
        get() = method

    /**
     * Gson writes these fields under their annotated keys, and pagination goes out as a nested
     * object.
     */
    class Params(
        @SerializedName("type")
        val type: String,
        @SerializedName("pagination")
        val pagination: Pagination
    ) : BaseRequest.Params()
}
