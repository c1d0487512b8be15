/*
 * Builds the "seasonProgress.claim" call: the constructor packs a level number and a reward realm
 * string into Params under the "level" and "rewardRealm" keys, and getId reuses the method name.
 */
package com.syvaza.android.remote.request.season

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class ClaimSeasonProgressRequest(
    level: Int,
    rewardRealm: String,
) : BaseRequest(
    params = Params(
        level = level,
        rewardRealm = rewardRealm,
    )
) {
    override fun getId(): String = getMethod()

    override fun getMethod(): String = METHOD_NAME

    class Params(
        @SerializedName("level") val level: Int,
        @SerializedName("rewardRealm") val rewardRealm: String,
    ) : BaseRequest.Params()

    companion object {
        const val METHOD_NAME = "seasonProgress.claim"
    }
}
