/*
 * Sends the "partner.get" call for one partner; partnerId is a non-null Int here, unlike the
 * nullable partnerId in GetAllPartnerPromotionsRequest.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetPartnerRequest(partnerId: Int) : BaseRequest(
    Params(
        partnerId
    )
) {
  override fun getId(): String = getMethod()

  override fun getMethod(): String = "partner.get"

  class Params(@SerializedName("partnerId") val partnerId: Int) :
      BaseRequest.Params()
}
