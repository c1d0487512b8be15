/*
 * Sends the "user.getReferralInformation" call with empty Params, repeating the method string as
 * the id.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class GetReferralInfoRequest : BaseRequest(Params()) {
  override fun getId(): String = "user.getReferralInformation"

  override fun getMethod(): String = "user.getReferralInformation"

  class Params : BaseRequest.Params()
}
