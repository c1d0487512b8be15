package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

/**
 * Takes no arguments and sends an empty params object.
 */
class LogoutRequest : BaseRequest(Params()) {

    override val id: String
        get() = LogoutRequest::class.java.simpleName
    override val method: String
        get() = "user.authentication.logout"

    class Params : BaseRequest.Params()
}
