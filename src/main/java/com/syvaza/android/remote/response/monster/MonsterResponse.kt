/*
 * Gson maps one monster and a new monster id under result; result and both fields stay null when
 * their keys are missing.
 */
package com.syvaza.android.remote.response.monster

import com.syvaza.android.remote.model.monster.RemoteMonster
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class MonsterResponse : BaseResponse() {

    @SerializedName("result") var result: Result? = null

    class Result {
        @SerializedName("monster") var monster: RemoteMonster? = null
        /**
         * Int? keeps a missing id as null rather than zero.
         */
        @SerializedName("newMonsterId") var newMonsterId: Int? = null
    }
}
