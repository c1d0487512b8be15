/*
 * Gson maps a season pass with its level rewards under a nullable result; the reward list starts
 * empty.
 */
package com.syvaza.android.remote.response.season

import com.syvaza.android.remote.model.season.RemoteLevelReward
import com.syvaza.android.remote.model.season.RemoteSeasonPass
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetLevelsSeasonProgressResponse : BaseResponse() {

    @SerializedName("result") var result: Result? = null

    class Result {
        /**
         * Gson sets lateinit fields by reflection; if the seasonPass key is missing, reading it
         * throws UninitializedPropertyAccessException.
         */
        @SerializedName("seasonPass") lateinit var seasonPass: RemoteSeasonPass
        @SerializedName("levelRewards") var levelRewards = ArrayList<RemoteLevelReward>()
    }
}
