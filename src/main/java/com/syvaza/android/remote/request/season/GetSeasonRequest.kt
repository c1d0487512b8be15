/*
 * Builds the "season.get" call, carrying an empty Params object and using the method name as its
 * id.
 */
package com.syvaza.android.remote.request.season

import com.syvaza.android.remote.request.BaseRequest

class GetSeasonRequest : BaseRequest(
    params = Params()
) {
    override fun getId(): String = getMethod()

    override fun getMethod(): String = METHOD_NAME

    class Params : BaseRequest.Params()

    companion object {
        const val METHOD_NAME = "season.get"
    }
}
