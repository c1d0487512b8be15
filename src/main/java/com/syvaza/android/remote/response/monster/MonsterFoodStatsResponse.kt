/*
 * Gson maps two food-stat objects here, one all-time and one since evolution, under a nullable
 * result.
 */
package com.syvaza.android.remote.response.monster

import com.syvaza.android.remote.model.monster.RemoteMonsterFoodStats
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class MonsterFoodStatsResponse : BaseResponse() {

    @SerializedName("result") var result: Result? = null

    class Result {
        /**
         * Each stat object stays null when its key is missing, so callers must check both.
         */
        @SerializedName("allTimeFoodsEaten") var allTimeFoodsEaten: RemoteMonsterFoodStats? = null
        @SerializedName("evolutionFoodsEaten") var evolutionFoodsEaten: RemoteMonsterFoodStats? = null
    }
}
