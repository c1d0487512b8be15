/*
 * Sends the "voucher.redeem" call with a required voucher code and an optional wallet address.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class ClaimVoucherRequest(code: String, walletAddress: String?) : BaseRequest(Params(code, walletAddress)) {

  override fun getId(): String = ClaimVoucherRequest::class.java.simpleName

  override fun getMethod(): String = "voucher.redeem"

  /**
   * The walletAddress argument is sent under the JSON key "wallet" and may be null.
   */
  class Params(
      @SerializedName("code") val code: String,
      @SerializedName("wallet") val wallet: String?
  ) : BaseRequest.Params()
}
