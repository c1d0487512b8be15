/*
 * Gson fills result from the JSON result object; result stays null when that key is absent.
 */
package com.syvaza.android.remote.response.battle

import com.syvaza.android.remote.model.battle.RemoteBattleModes
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class BattleModesResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        /**
         * If the JSON lacks modes, Gson leaves this unset and reading it throws
         * UninitializedPropertyAccessException.
         */
        @SerializedName("modes")
        lateinit var modes: RemoteBattleModes

    }

}
