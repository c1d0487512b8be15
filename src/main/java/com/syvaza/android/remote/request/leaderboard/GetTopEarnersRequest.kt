/*
 * Builds a leaderboard.getTopEarners request from a type string and a Pagination object, which
 * Params carries to BaseRequest.
 */
package com.syvaza.android.remote.request.leaderboard

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetTopEarnersRequest(type: String, pagination: Pagination) : BaseRequest(Params(type, pagination)) {

    override fun getMethod(): String =
        "leaderboard.getTopEarners"

    override fun getId(): String =
        getMethod()

    /**
     * The pagination value is nested as its own object under the pagination key, so its inner keys
     * come from Pagination and not from here.
     */
    class Params(
        @SerializedName("type")
        val type: String,
        @SerializedName("pagination")
        val pagination: Pagination
    ) : BaseRequest.Params()
}
