/*
 * Sends the "user.get" call with a nullable userId as its only param; the id delegates to
 * getMethod.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetUserRequest(userId: Int?) : BaseRequest(
  Params(userId)
) {
  override fun getId(): String = getMethod()

  override fun getMethod(): String = "user.get"

  class Params(@SerializedName("userId") val userId: Int?) :
    BaseRequest.Params()

}
