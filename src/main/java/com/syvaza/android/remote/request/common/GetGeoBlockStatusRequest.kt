/*
 * Builds the "user.getGeoBlockStatus" request, which takes no input and sends an empty Params
 * object.
 */
package com.syvaza.android.remote.request.common

import com.syvaza.android.remote.request.BaseRequest

class GetGeoBlockStatusRequest : BaseRequest(Params()) {
    override fun getId(): String = GetGeoBlockStatusRequest::class.java.simpleName

    override fun getMethod(): String = "user.getGeoBlockStatus"

    /**
     * Declares no fields of its own.
     */
    class Params : BaseRequest.Params()
}
