/*
 * Reply listing skill levels inside its result.
 */
package com.syvaza.android.remote.response.game

import com.syvaza.android.remote.model.game.RemoteSkillLevel
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetSkillLevelsResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Empty by default, so an absent levels key leaves an empty list rather than throwing.
         */
        @SerializedName("levels")
        var levels : ArrayList<RemoteSkillLevel> = arrayListOf()
    }
}
