/*
 * Gson fills this reply with one generated name under result; result stays null when its key is
 * missing.
 */
package com.syvaza.android.remote.response.monster

import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GenerateMonsterNameResponse : BaseResponse() {

    @SerializedName("result") var result: Result? = null

    class Result {
        @SerializedName("name") var name: String = ""
    }
}
