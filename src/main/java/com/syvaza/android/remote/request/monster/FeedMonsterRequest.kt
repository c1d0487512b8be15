/*
 * Builds the "monster.feed" call: the constructor packs the monster id and crypto currency id into
 * Params, whose annotations name their JSON keys for Gson, and getId reuses the method name as the
 * id.
 */
package com.syvaza.android.remote.request.monster

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class FeedMonsterRequest(
    monsterId: Int,
    cryptoCurrencyId: Int,
) : BaseRequest(
    params = Params(
        monsterId = monsterId,
        cryptoCurrencyId = cryptoCurrencyId,
    )
) {
    override fun getId(): String = getMethod()

    override fun getMethod(): String = METHOD_NAME

    class Params(
        @SerializedName("monsterId") val monsterId: Int,
        @SerializedName("cryptoCurrencyId") val cryptoCurrencyId: Int,
    ) : BaseRequest.Params()

    companion object {
        const val METHOD_NAME = "monster.feed"
    }
}
