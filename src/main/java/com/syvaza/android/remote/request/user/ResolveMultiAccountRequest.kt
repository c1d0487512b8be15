/*
 * Builds the parameterless request for user.resolveMultiAccount.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class ResolveMultiAccountRequest : BaseRequest(Params()) {

    /**
     * The id here is the method string, unlike most requests, which use their class name.
     */
    override fun getId(): String =
        getMethod()
    override fun getMethod(): String =
        "user.resolveMultiAccount"


    class Params : BaseRequest.Params()
}
