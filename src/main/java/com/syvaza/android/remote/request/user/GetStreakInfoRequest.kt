/*
 * Sends the "user.getStreakInformation" call with empty Params; the id delegates to getMethod.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class GetStreakInfoRequest : BaseRequest(Params()) {
  override fun getId(): String = getMethod()

  override fun getMethod(): String = "user.getStreakInformation"

  class Params : BaseRequest.Params()

}
