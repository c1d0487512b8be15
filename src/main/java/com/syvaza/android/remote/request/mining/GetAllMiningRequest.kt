/*
 * Builds the parameterless monsterMining.getAll request, and its id repeats the method string
 * returned by getMethod().
 */
package com.syvaza.android.remote.request.mining

import com.syvaza.android.remote.request.BaseRequest

class GetAllMiningRequest : BaseRequest(Params()) {

    override fun getMethod(): String =
        "monsterMining.getAll"

    override fun getId(): String =
        getMethod()

    class Params : BaseRequest.Params()
}
