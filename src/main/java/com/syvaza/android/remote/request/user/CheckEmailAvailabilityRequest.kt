/*
 * Wraps one email string in Params and sends it as the "user.checkEmailAvailability" call, under
 * the JSON key "email".
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class CheckEmailAvailabilityRequest(email: String) : BaseRequest(Params(email)) {

  override fun getId(): String = CheckEmailAvailabilityRequest::class.java.simpleName

  override fun getMethod(): String = "user.checkEmailAvailability"

  class Params(@SerializedName("email") val email: String) : BaseRequest.Params()
}
