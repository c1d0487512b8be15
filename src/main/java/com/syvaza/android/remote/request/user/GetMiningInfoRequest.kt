/*
 * Names the mining.getInformation call for BaseRequest, with an empty Params object and the class
 * simple name as its id.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class GetMiningInfoRequest : BaseRequest(Params()) {

    override fun getMethod(): String = "mining.getInformation"
    override fun getId(): String = GetMiningInfoRequest::class.java.simpleName

    class Params : BaseRequest.Params()

}
