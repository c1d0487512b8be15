/*
 * Requests reported issues through "report.getAll", sending only the pagination object.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetReportedIssuesRequest(pagination: Pagination) : BaseRequest(
    Params(
        pagination
    )
) {
  /**
   * Unlike the method string, the id is the class's simple name.
   */
  override fun getId(): String = GetReportedIssuesRequest::class.java.simpleName

  override fun getMethod(): String = "report.getAll"

  class Params(
      @SerializedName("pagination") val pagination: Pagination
  ) : BaseRequest.Params()
}
