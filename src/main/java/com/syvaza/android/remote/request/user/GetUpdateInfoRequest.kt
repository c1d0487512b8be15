/*
 * Sends the "app.getAndroidUpdateInformation" call with empty Params; its id is the class's simple
 * name, not the method.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class GetUpdateInfoRequest : BaseRequest(Params()) {

  override fun getId(): String = GetUpdateInfoRequest::class.java.simpleName

  override fun getMethod(): String = "app.getAndroidUpdateInformation"

  class Params : BaseRequest.Params()

}
