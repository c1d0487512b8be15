/*
 * Gson parses the voucher-check reply; result holds the voucher, which is nullable and so may be
 * left out.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.user.RemoteVoucher
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class CheckVoucherResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("voucher")
        var voucher: RemoteVoucher? = null
    }
}
