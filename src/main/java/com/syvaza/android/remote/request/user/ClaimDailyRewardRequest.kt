/*
 * Names the dailyReward.claim call for BaseRequest, with a Params object that holds no fields and
 * the class simple name as id.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class ClaimDailyRewardRequest : BaseRequest(Params()) {

    override fun getMethod(): String = "dailyReward.claim"
    override fun getId(): String = ClaimDailyRewardRequest::class.java.simpleName

    class Params : BaseRequest.Params()

}
