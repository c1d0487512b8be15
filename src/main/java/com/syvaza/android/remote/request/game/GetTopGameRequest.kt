/*
 * Builds a game.getAll request for featured games sorted by trend, with only the pagination taken
 * from the caller.
 */
package com.syvaza.android.remote.request.game

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetTopGameRequest(pagination: Pagination) : BaseRequest(Params(pagination)) {

    override fun getId(): String =
        "get_top_games"

    override fun getMethod(): String =
        "game.getAll"

    class Params(
        pagination: Pagination
    ) : BaseRequest.Params() {

        @SerializedName("pagination")
        val pagination: Pagination = pagination

        /**
         * Fixed here, unlike GetAllGameRequest where the caller picks the filter; changing it
         * changes which games this request asks for.
         */
        @SerializedName("filter")
        val filter: String = "featured"

        @SerializedName("sortBy")
        val sortBy: String = "trend"
    }
}
