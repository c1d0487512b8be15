/*
 * Requests partner promotions through "partnerPromotion.getAll", sending a nullable partnerId
 * along with the pagination object.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetAllPartnerPromotionsRequest(partnerId: Int?, pagination: Pagination) :
    BaseRequest(Params(partnerId, pagination)) {
  /**
   * Id delegates to getMethod, so the two never differ.
   */
  override fun getId(): String = getMethod()

  override fun getMethod(): String = "partnerPromotion.getAll"

  class Params(@SerializedName("partnerId") val partnerId: Int?,
               @SerializedName("pagination") val pagination: Pagination
  ) : BaseRequest.Params()
}
