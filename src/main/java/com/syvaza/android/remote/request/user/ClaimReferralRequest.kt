/*
 * Names the user.claimReferral call for BaseRequest, with an empty Params object and the class
 * simple name as its id.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class ClaimReferralRequest : BaseRequest(Params()) {

    override fun getMethod(): String = "user.claimReferral"
    override fun getId(): String = ClaimReferralRequest::class.java.simpleName

    class Params : BaseRequest.Params()

}
