/*
 * Sends a voucher code as the "voucher.check" call, with the code under the JSON key "code"; the
 * id is the class's simple name.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class CheckVoucherRequest(code: String) : BaseRequest(Params(code)) {

    override fun getId(): String = CheckVoucherRequest::class.java.simpleName

    override fun getMethod(): String = "voucher.check"

    class Params(
        @SerializedName("code") val code: String
    ) : BaseRequest.Params()
}
