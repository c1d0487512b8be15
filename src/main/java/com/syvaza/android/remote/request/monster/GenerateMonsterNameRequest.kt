/*
 * Builds the "monster.generateName" call, sending only the monster id inside Params, and getId
 * returns the method name, so the id and the method string always match.
 */
package com.syvaza.android.remote.request.monster

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GenerateMonsterNameRequest(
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
        const val METHOD_NAME = "monster.generateName"
    }
}
