/*
 * Gson fills result from the JSON result object; result stays null when that key is absent.
 */
package com.syvaza.android.remote.response.battle

import com.syvaza.android.remote.model.battle.RemoteMyBattles
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class AllBattlesResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        /**
         * If the JSON lacks battles, Gson leaves this unset and reading it throws
         * UninitializedPropertyAccessException.
         */
        @SerializedName("battles")
        lateinit var battles: RemoteMyBattles

    }

}
