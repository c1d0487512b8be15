/*
 * Names the passbase.encryptMetadata call for BaseRequest, with an empty Params object and the
 * class simple name as its id.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class GetPassBaseDataRequest : BaseRequest(Params()) {

    override fun getMethod(): String = "passbase.encryptMetadata"
    override fun getId(): String = GetPassBaseDataRequest::class.java.simpleName

    class Params : BaseRequest.Params()

}
