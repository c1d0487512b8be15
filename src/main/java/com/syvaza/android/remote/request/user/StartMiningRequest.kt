/*
 * Names the mining.start call for BaseRequest, with an empty Params object and the class simple
 * name as its id.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class StartMiningRequest : BaseRequest(Params()) {

    override fun getMethod(): String = "mining.start"
    override fun getId(): String = StartMiningRequest::class.java.simpleName

    class Params : BaseRequest.Params()

}
