/*
 * Gson-mapped response holding a single RemoteGBot inside a nullable result wrapper.
 */
package com.syvaza.android.remote.response.gbot

import com.syvaza.android.remote.model.gbot.RemoteGBot
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetGBotResponse: BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Because gBot is lateinit, reading it when Gson never set it (for example, when the key
         * is missing) throws UninitializedPropertyAccessException.
         */
        @SerializedName("gBot")
        lateinit var gBot: RemoteGBot
    }
}
