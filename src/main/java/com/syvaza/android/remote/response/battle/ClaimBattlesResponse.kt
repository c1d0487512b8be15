/*
 * Gson maps the JSON result object straight into RemoteClaimAllBattles, which stays null when the
 * key is absent.
 */
package com.syvaza.android.remote.response.battle

import com.syvaza.android.remote.model.battle.RemoteClaimAllBattles
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class ClaimBattlesResponse : BaseResponse() {

    @SerializedName("result")
    var result: RemoteClaimAllBattles? = null

}
