/*
 * Builds the "monster.getAll" call with an empty Params object, using the method name as the
 * request id.
 */
package com.syvaza.android.remote.request.monster

import com.syvaza.android.remote.request.BaseRequest

class GetMonstersRequest : BaseRequest(
    params = Params()
) {
    override fun getId(): String = getMethod()

    override fun getMethod(): String = METHOD_NAME

    class Params : BaseRequest.Params()

    companion object {
        const val METHOD_NAME = "monster.getAll"
    }
}
