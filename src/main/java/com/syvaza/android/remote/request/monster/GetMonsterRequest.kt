/*
 * Builds the "monster.get" call, whose Params holds a monster id that may be null, unlike the Int
 * ids of the other monster requests, and getId reuses the method name.
 */
package com.syvaza.android.remote.request.monster

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetMonsterRequest(
    monsterId: Int?,
) : BaseRequest(
    params = Params(
        monsterId = monsterId,
    )
) {
    override fun getId(): String = getMethod()

    override fun getMethod(): String = METHOD_NAME

    class Params(
        @SerializedName("monsterId") val monsterId: Int?,
    ) : BaseRequest.Params()

    companion object {
        const val METHOD_NAME = "monster.get"
    }
}
