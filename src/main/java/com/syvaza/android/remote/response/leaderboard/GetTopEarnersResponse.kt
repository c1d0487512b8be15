/*
 * Gson-mapped leaderboard response whose result carries the top earners list plus a separate
 * RemoteTopEarner entry for the authenticated user.
 */
package com.syvaza.android.remote.response.leaderboard

import com.syvaza.android.remote.model.user.RemoteTopEarner
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GetTopEarnersResponse: BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Both properties are lateinit, so reading either one when its key was absent throws
         * UninitializedPropertyAccessException instead of yielding null or an empty list.
         */
        @SerializedName("topEarners")
        lateinit var topEarners: ArrayList<RemoteTopEarner>

        @SerializedName("authenticatedUser")
        lateinit var authenticatedUser: RemoteTopEarner
    }
}
