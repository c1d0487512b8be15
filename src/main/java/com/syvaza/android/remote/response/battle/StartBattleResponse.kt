/*
 * Reply to starting a battle, with a join hash in its result.
 */
package com.syvaza.android.remote.response.battle

import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class StartBattleResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Stays an empty string, not null, when the key is missing.
         */
        @SerializedName("joinHash")
        var joinHash: String = ""
    }
}
