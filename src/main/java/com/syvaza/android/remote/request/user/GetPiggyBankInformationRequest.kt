/*
 * Sends the "piggyBank.getInformation" call with empty Params; id and method are the same literal
 * string.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class GetPiggyBankInformationRequest : BaseRequest(Params()) {

  override fun getId(): String = "piggyBank.getInformation"

  override fun getMethod(): String = "piggyBank.getInformation"

  class Params : BaseRequest.Params()
}
