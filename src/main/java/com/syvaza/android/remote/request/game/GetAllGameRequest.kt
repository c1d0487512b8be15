/*
 * Builds a game.getAll request from caller-supplied pagination and a filter that defaults to
 * "all"; Params carries both under their annotated JSON keys.
 */
package com.syvaza.android.remote.request.game

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetAllGameRequest(
    pagination: Pagination,
    filter: String = "all"
) : BaseRequest(Params(pagination, filter)) {

    /**
     * Unlike the other game.getAll requests here, the id is just the method name.
     */
    override fun getId(): String =
        getMethod()

    override fun getMethod(): String =
        "game.getAll"

    class Params(
        @SerializedName("pagination")
        val pagination: Pagination,

        @SerializedName("filter")
        val filter: String
    ) : BaseRequest.Params()
}
