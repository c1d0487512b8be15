/*
 * Gson-parsed list of RemoteMiningUser entries, nested inside a nullable result object.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.mining.RemoteMiningUser
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetMiningFriendsResponse: BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Empty when absent, but an explicit JSON null overrides the default with null.
         */
        @SerializedName("users")
        var users: ArrayList<RemoteMiningUser> = ArrayList()
    }
}
