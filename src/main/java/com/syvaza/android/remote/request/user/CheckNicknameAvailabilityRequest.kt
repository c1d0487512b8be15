/*
 * Wraps one nickname string in Params and sends it as the "user.checkNicknameAvailability" call;
 * the id is the class's simple name rather than the method string.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class CheckNicknameAvailabilityRequest(nickname: String) :
    BaseRequest(Params(nickname)) {

  override fun getId(): String = CheckNicknameAvailabilityRequest::class.java.simpleName

  override fun getMethod(): String = "user.checkNicknameAvailability"

  class Params(@SerializedName("nickname") val nickname: String) : BaseRequest.Params()
}
