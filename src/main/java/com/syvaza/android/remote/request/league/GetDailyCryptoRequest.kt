/*
 * Builds the parameterless league.getDailyCrypto request, and its id repeats the method string
 * returned by getMethod().
 */
package com.syvaza.android.remote.request.league

import com.syvaza.android.remote.request.BaseRequest

class GetDailyCryptoRequest : BaseRequest(Params()) {

    override fun getMethod(): String =
        "league.getDailyCrypto"

    override fun getId(): String =
        getMethod()

    class Params : BaseRequest.Params()
}
