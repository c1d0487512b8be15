/*
 * Builds the "monster.update" call that sends a monster id and a new name in Params.
 */
package com.syvaza.android.remote.request.monster

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class UpdateMonsterNameRequest(
    monsterId: Int,
    name: String,
) : BaseRequest(
    params = Params(
        monsterId = monsterId,
        name = name,
    )
) {
    /**
     * The id is the class's simple name, "UpdateMonsterNameRequest", not the method string
     * "monster.update" returned by getMethod.
     */
    override fun getId(): String = UpdateMonsterNameRequest::class.java.simpleName

    override fun getMethod(): String = METHOD_NAME

    class Params(
        @SerializedName("monsterId") val monsterId: Int,
        @SerializedName("name") val name: String,
    ) : BaseRequest.Params()

    companion object {
        const val METHOD_NAME = "monster.update"
    }
}
