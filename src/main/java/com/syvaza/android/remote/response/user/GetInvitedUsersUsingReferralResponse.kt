/*
 * Gson-parsed list of users who joined through a referral, nested under result.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.user.RemoteUser
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetInvitedUsersUsingReferralResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        /**
         * Empty when the key is absent, though an explicit JSON null sets it to null.
         */
        @SerializedName("users")
        var users: ArrayList<RemoteUser> = ArrayList()
    }
}
