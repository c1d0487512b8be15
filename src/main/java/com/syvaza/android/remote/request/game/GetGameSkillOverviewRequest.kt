/*
 * Builds a user.getGameSkillOverview request from an optional userId and caller-supplied
 * pagination, placed in Params under the annotated keys.
 */
package com.syvaza.android.remote.request.game

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetGameSkillOverviewRequest(
    userId: Int?,
    pagination: Pagination
) : BaseRequest(Params(userId, pagination)) {

    override fun getId(): String =
        getMethod()

    override fun getMethod(): String =
        "user.getGameSkillOverview"

    class Params(
        @SerializedName("userId")
        val userId: Int?,

        @SerializedName("pagination")
        val pagination: Pagination
    ) : BaseRequest.Params()
}
