/*
 * Requests partners through "partner.getAll", sending only the pagination object; the id delegates
 * to getMethod, so both return the same string.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetAllPartnersRequest(pagination: Pagination) : BaseRequest(Params(pagination)) {
  override fun getId(): String = getMethod()

  override fun getMethod(): String = "partner.getAll"

  class Params(@SerializedName("pagination") val pagination: Pagination) : BaseRequest.Params()
}
