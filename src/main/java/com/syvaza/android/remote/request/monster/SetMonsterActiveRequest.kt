/*
 * Builds the "monster.setActive" call, wrapping one monster id in Params under the "monsterId"
 * key, and getId returns the method name, so id and method are the same string.
 */
package com.syvaza.android.remote.request.monster

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class SetMonsterActiveRequest(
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
        const val METHOD_NAME = "monster.setActive"
    }
}
