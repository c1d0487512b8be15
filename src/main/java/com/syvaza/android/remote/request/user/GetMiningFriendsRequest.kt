/*
 * Names the mining.getFriends call for BaseRequest; the caller's Pagination is wrapped in Params,
 * and the class simple name is the id.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetMiningFriendsRequest(pagination: Pagination) : BaseRequest(Params(pagination)) {

    override fun getMethod(): String = "mining.getFriends"
    override fun getId(): String = GetMiningFriendsRequest::class.java.simpleName

    /**
     * Gson writes this field under the key pagination, matching the other paged requests.
     */
    class Params(@SerializedName("pagination") val pagination: Pagination) : BaseRequest.Params()

}
