/*
 * Names the app.getLevels call for BaseRequest, with an empty Params object and the class simple
 * name as its id.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class GetLevelsRequest : BaseRequest(Params()) {

    override fun getMethod(): String = "app.getLevels"
    override fun getId(): String = GetLevelsRequest::class.java.simpleName

    class Params : BaseRequest.Params()

}
