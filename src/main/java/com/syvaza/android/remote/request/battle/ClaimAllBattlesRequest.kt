/*
 * Builds the battle.claimAll call with no fields of its own, using the class simple name as
 * request id.
 */
package com.syvaza.android.remote.request.battle

import com.syvaza.android.remote.request.BaseRequest

class ClaimAllBattlesRequest : BaseRequest(Params()) {

    override fun getId() = ClaimAllBattlesRequest::class.java.simpleName
    override fun getMethod() = "battle.claimAll"

    class Params : BaseRequest.Params()

}
