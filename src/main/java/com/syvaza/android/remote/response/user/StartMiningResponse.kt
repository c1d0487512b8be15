/*
 * Gson-parsed reply to starting mining; its Result has no fields, so only the presence of result
 * is visible.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class StartMiningResponse: BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result
}
