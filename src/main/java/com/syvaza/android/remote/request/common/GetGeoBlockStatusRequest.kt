package com.syvaza.android.remote.request.common

import com.syvaza.android.remote.request.BaseRequest

class GetGeoBlockStatusRequest : BaseRequest(Params()) {
    override val id get() = GetGeoBlockStatusRequest::class.java.simpleName

    override val method: String get() = "user.getGeoBlockStatus"

    /**
     * Empty params: the caller supplies no arguments for this method.
     */
    class Params : BaseRequest.Params()
}
