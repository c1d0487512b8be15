/*
 * Gson maps season progress and a claim flag under a nullable result.
 */
package com.syvaza.android.remote.response.season

import com.syvaza.android.remote.model.season.RemoteSeasonProgress
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetSeasonProgressResponse : BaseResponse() {

    @SerializedName("result") var result: Result? = null

    class Result {
        /**
         * Stays false when the key is missing.
         */
        @SerializedName("claimAvailable") var claimAvailable: Boolean = false
        /**
         * Left unset if the JSON lacks progress, and reading it then throws.
         */
        @SerializedName("progress") lateinit var progress: RemoteSeasonProgress
    }
}
