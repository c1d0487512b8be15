/*
 * Holds the fields shared by the reply types that extend it, and Gson fills each one by its
 * @SerializedName key. Subclasses add their own nullable result field. Callers check hasError or
 * errorCode before reading that result.
 */
package com.syvaza.android.remote.response

import com.syvaza.android.remote.response.user.Achievements
import com.syvaza.android.remote.response.user.EnabledApps
import com.syvaza.android.remote.response.user.RemoteAssets
import com.google.gson.annotations.SerializedName

open class BaseResponse{

    @SerializedName("error")
    val error: ErrorResponse? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("jsonrpc")
    private val jsonRpc: String? = null

    @SerializedName("time")
    val time: String? = null

    @SerializedName("user")
    val user: RpcUserData? = null

    @SerializedName("achievements")
    val achievements: Achievements? = null

    /**
     * True whenever an error object was present, even one whose code is 0.
     */
    fun hasError() = error != null

    /**
     * Gives 0 when no error was sent. For example, {"error":{"code":401}} gives 401, and a reply
     * without an error key gives 0.
     */
    val errorCode: Int get() = error?.code ?: 0

    class RpcUserData {
        @SerializedName("assets")
        val assets: RemoteAssets? = null

        @SerializedName("cheater")
        val cheater: RpcCheaterData? = null

        @SerializedName("enabledApps")
        val enabledApps: EnabledApps? = null
    }

    class RpcCheaterData {
        @SerializedName("banType")
        var banType: String? = null

        @SerializedName("banStatus")
        var banStatus: Boolean = false

        @SerializedName("multiAccountSuspicion")
        var multiAccountSuspicion: String? = null
    }
    class Result
}
