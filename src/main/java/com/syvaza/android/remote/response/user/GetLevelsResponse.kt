/*
 * Gson-parsed list of RemoteLevel entries, nested inside a nullable result object.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.common.RemoteLevel
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetLevelsResponse: BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Empty when absent, but an explicit JSON null overrides the default with null.
         */
        @SerializedName("levels")
        var levels: ArrayList<RemoteLevel> = ArrayList()
    }
}
