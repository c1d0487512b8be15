/*
 * Builds a game.getAll request sorted by "lastPlayed", with pagination from the caller and no
 * filter field, under an id distinct from the method name.
 */
package com.syvaza.android.remote.request.game

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetLastPlayedGamesRequest(pagination: Pagination) : BaseRequest(Params(pagination)) {

    override fun getId(): String =
        "game.getLastPlayed"

    override fun getMethod(): String =
        "game.getAll"

    class Params(
        pagination: Pagination
    ) : BaseRequest.Params() {

        /**
         * Copied from the plain constructor parameter into an annotated property so that Gson
         * writes it as "pagination".
         */
        @SerializedName("pagination")
        val pagination: Pagination = pagination

        @SerializedName("sortBy")
        val sortBy: String = "lastPlayed"
    }
}
