/*
 * Gson reads a reply whose "result" may hold a "piggyBank" object.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.common.RemotePiggyBank
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetPiggyBankInformationResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * This is nullable, so both result and piggyBank need null checks before use.
         */
        @SerializedName("piggyBank")
        var piggyBank: RemotePiggyBank? = null
    }
}
