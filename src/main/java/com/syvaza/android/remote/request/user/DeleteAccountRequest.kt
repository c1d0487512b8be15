/*
 * Sends the "user.deleteAccount" call with an empty Params object, so the request carries no
 * fields of its own.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class DeleteAccountRequest : BaseRequest(Params()) {

  override fun getId(): String = DeleteAccountRequest::class.java.simpleName

  override fun getMethod(): String = "user.deleteAccount"

  class Params : BaseRequest.Params()
}
