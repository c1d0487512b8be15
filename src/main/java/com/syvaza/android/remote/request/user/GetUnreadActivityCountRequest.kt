/*
 * Sends the "user.getUnreadActivityCount" call with empty Params; the id delegates to getMethod.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class GetUnreadActivityCountRequest : BaseRequest(Params()) {

  override fun getId(): String = getMethod()

  override fun getMethod(): String = "user.getUnreadActivityCount"

  class Params : BaseRequest.Params()

}
