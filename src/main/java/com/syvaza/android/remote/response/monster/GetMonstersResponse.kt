/*
 * Gson maps a list of monsters here; result may be null, but a result without a monsters key keeps
 * an empty list.
 */
package com.syvaza.android.remote.response.monster

import com.syvaza.android.remote.model.monster.RemoteMonster
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetMonstersResponse : BaseResponse() {

    @SerializedName("result") var result: Result? = null

    class Result {
        @SerializedName("monsters") var monsters = ArrayList<RemoteMonster>()
    }
}
