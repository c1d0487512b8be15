/*
 * Gson-parsed mining reply whose result maps directly to RemoteMiningData, null when the key is
 * absent.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.mining.RemoteMiningData
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetMiningInfoResponse: BaseResponse() {

    @SerializedName("result")
    var result: RemoteMiningData? = null
}
