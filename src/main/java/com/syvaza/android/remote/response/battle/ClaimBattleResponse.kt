/*
 * Gson maps the result object, holding a match status and a RemoteCurrency reward, into Result;
 * result is null when absent.
 */
package com.syvaza.android.remote.response.battle

import com.syvaza.android.remote.model.battle.RemoteCurrency
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class ClaimBattleResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        /**
         * The Kotlin name differs from the JSON key matchStatus; the annotation keeps the mapping.
         */
        @SerializedName("matchStatus")
        lateinit var myMatchStatus: String

        @SerializedName("reward")
        lateinit var reward: RemoteCurrency

    }

}
