/*
 * Names the user.getInvitedUsersUsingReferral call for BaseRequest; the caller's Pagination is
 * wrapped in Params, and the class simple name is the id.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetInvitedUsersUsingReferralRequest(pagination: Pagination) : BaseRequest(Params(pagination)) {

    override fun getMethod(): String = "user.getInvitedUsersUsingReferral"
    override fun getId(): String = GetInvitedUsersUsingReferralRequest::class.java.simpleName

    /**
     * Gson writes this field under the key pagination, so the key must match what the remote
     * method expects.
     */
    class Params(@SerializedName("pagination") val pagination: Pagination) : BaseRequest.Params()

}
