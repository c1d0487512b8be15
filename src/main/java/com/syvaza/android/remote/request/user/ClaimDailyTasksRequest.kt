/*
 * Names the dailyTask.claimAll call for BaseRequest, with an empty Params object and the class
 * simple name as its id.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class ClaimDailyTasksRequest : BaseRequest(Params()) {

    override fun getMethod(): String = "dailyTask.claimAll"
    override fun getId(): String = ClaimDailyTasksRequest::class.java.simpleName

    class Params : BaseRequest.Params()

}
