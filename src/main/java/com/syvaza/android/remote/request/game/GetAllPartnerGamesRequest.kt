/*
 * Builds a game.getAll request limited to one partnerId; the caller supplies only that id, and
 * Params adds a fixed "all" filter, a "trend" sort and Pagination(0, 100).
 */
package com.syvaza.android.remote.request.game

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetAllPartnerGamesRequest(
        partnerId: Int
) : BaseRequest(Params(partnerId)) {

    override fun getId(): String =
        "get_all_partner_games"

    override fun getMethod(): String =
        "game.getAll"

    class Params(
            @SerializedName("partnerId")
            val partnerId: Int
    ) : BaseRequest.Params() {
        @SerializedName("filter")
        val filter: String = "all"

        @SerializedName("sortBy")
        val sortBy: String = "trend"

        /**
         * Not a constructor parameter, so every partner request sends the same pagination.
         */
        @SerializedName("pagination")
        val pagination: Pagination = Pagination(0, 100)
    }
}
