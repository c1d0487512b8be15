/*
 * Requests activities through "user.getActivities", sending the pagination object and a filter
 * string as its params.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetActivityRequest(pagination: Pagination, filter: String) : BaseRequest(
    Params(
        pagination,
        filter
    )
) {
    /**
     * The id is taken from getMethod, so both always return the same string.
     */
    override fun getId(): String = getMethod()

    override fun getMethod(): String = "user.getActivities"

    class Params(@SerializedName("pagination") val pagination: Pagination, @SerializedName("filter") val filter: String) :
        BaseRequest.Params()
}
