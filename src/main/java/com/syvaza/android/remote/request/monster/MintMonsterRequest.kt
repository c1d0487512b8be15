/*
 * Builds the "monster.mint" call: the constructor places the monster id and wallet address string
 * into Params, whose annotations name their JSON keys for Gson, and getId returns the method name.
 */
package com.syvaza.android.remote.request.monster

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class MintMonsterRequest(
    monsterId: Int,
    walletAddress: String,
) : BaseRequest(
    params = Params(
        monsterId = monsterId,
        walletAddress = walletAddress,
    )
) {
    override fun getId(): String = getMethod()

    override fun getMethod(): String = METHOD_NAME

    class Params(
        @SerializedName("monsterId") val monsterId: Int,
        @SerializedName("walletAddress") val walletAddress: String,
    ) : BaseRequest.Params()

    companion object {
        const val METHOD_NAME = "monster.mint"
    }
}
