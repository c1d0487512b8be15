/*
 * Names the dailyTask.getInformation call for BaseRequest, with an empty Params object and the
 * class simple name as its id.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class GetDailyTaskInfoRequest : BaseRequest(Params()) {

    override fun getMethod(): String = "dailyTask.getInformation"
    override fun getId(): String = GetDailyTaskInfoRequest::class.java.simpleName

    class Params : BaseRequest.Params()

}
