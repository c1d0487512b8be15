/*
 * Gson-parsed reply with a field-less Result, so callers can only check whether result is
 * non-null.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class PokeAllMiningResponse: BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result
}
