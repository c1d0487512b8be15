/*
 * Builds the "monster.getFoodStats" call for one monster: the id goes into Params under the
 * "monsterId" key, and getId reuses the method name as the request id.
 */
package com.syvaza.android.remote.request.monster

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetMonsterFoodStatsRequest(
    monsterId: Int,
) : BaseRequest(
    params = Params(
        monsterId = monsterId,
    )
) {
    override fun getId(): String = getMethod()

    override fun getMethod(): String = METHOD_NAME

    class Params(
        @SerializedName("monsterId") val monsterId: Int,
    ) : BaseRequest.Params()

    companion object {
        const val METHOD_NAME = "monster.getFoodStats"
    }
}
