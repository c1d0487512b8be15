/*
 * Builds the "monster.getGame" call, which carries an empty Params object and uses its method name
 * as the id.
 */
package com.syvaza.android.remote.request.monster

import com.syvaza.android.remote.request.BaseRequest

class GetMonsterGameRequest : BaseRequest(
    params = Params()
) {
    override fun getId(): String = getMethod()

    override fun getMethod(): String = METHOD_NAME

    class Params : BaseRequest.Params()

    companion object {
        const val METHOD_NAME = "monster.getGame"
    }
}
