/*
 * Gson reads release data under "result": optional staged and full releases, plus an Information
 * block and an endpoint string that must be present.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.user.RemoteAppRelease
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetUpdateInfoResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Either release may be null when the server sends none.
         */
        @SerializedName("staged")
        var staged: RemoteAppRelease? = null

        @SerializedName("full")
        var full: RemoteAppRelease? = null

        /**
         * Because this is lateinit, reading it throws UninitializedPropertyAccessException if the
         * reply lacked the key.
         */
        @SerializedName("information")
        lateinit var information: Information

        @SerializedName("endpoint")
        lateinit var endpoint: String
    }

    /**
     * Declared beside Result rather than inside it, and used here only through Result.information.
     */
    class Information {
        @SerializedName("appSource")
        lateinit var appSource: String

        /**
         * Held as a string, and no version parsing or comparison happens in this class.
         */
        @SerializedName("minimumSupportedVersion")
        lateinit var minimumSupportedVersion: String
    }
}
