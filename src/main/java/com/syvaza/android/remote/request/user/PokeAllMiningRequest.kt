/*
 * Names the mining.pokeAll call for BaseRequest, with an empty Params object and the class simple
 * name as its id.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class PokeAllMiningRequest : BaseRequest(Params()) {

    override fun getMethod(): String = "mining.pokeAll"
    override fun getId(): String = PokeAllMiningRequest::class.java.simpleName

    class Params : BaseRequest.Params()

}
