/*
 * Gson reads reported issues, listed under "reports" inside "result".
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.user.RemoteReportedIssue
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetReportedIssuesDataResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Starts empty, so a reply without the key reads as no reports.
         */
        @SerializedName("reports")
        var reports: ArrayList<RemoteReportedIssue> = arrayListOf()
    }
}
