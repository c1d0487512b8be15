/*
 * Names the dailyReward.getInformation call for BaseRequest, with an empty Params object and the
 * class simple name as its id.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class GetDailyRewardInfoRequest : BaseRequest(Params()) {

    override fun getMethod(): String = "dailyReward.getInformation"
    override fun getId(): String = GetDailyRewardInfoRequest::class.java.simpleName

    class Params : BaseRequest.Params()

}
