/*
 * Builds the "seasonProgress.getInformation" call with an empty Params object, reusing the method
 * name as the request id.
 */
package com.syvaza.android.remote.request.season

import com.syvaza.android.remote.request.BaseRequest

class GetSeasonProgressRequest : BaseRequest(
    params = Params()
) {
    override fun getId(): String = getMethod()

    override fun getMethod(): String = METHOD_NAME

    class Params : BaseRequest.Params()

    companion object {
        const val METHOD_NAME = "seasonProgress.getInformation"
    }
}
