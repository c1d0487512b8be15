/*
 * Builds the request for user.authentication.logout; Params declares no fields of its own.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class LogoutRequest : BaseRequest(Params()) {

    /**
     * The id is the class simple name, not the method string.
     */
    override fun getId(): String =
        LogoutRequest::class.java.simpleName
    override fun getMethod(): String =
        "user.authentication.logout"

    class Params : BaseRequest.Params()
}
