package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class ResolveMultiAccountRequest : BaseRequest(Params()) {

    /**
     * The id reuses the method name, unlike most requests, which use the class name.
     */
    override val id: String
        get() = method
    /**
     * No params are sent.
     */
    override val method: String
        get() = "user.resolveMultiAccount"


    class Params : BaseRequest.Params()
}
