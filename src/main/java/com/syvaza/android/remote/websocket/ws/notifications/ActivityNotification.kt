/*
 * A notification type whose params Gson fills as a LiveActivity; METHOD keeps its method string.
 */
package com.syvaza.android.remote.websocket.ws.notifications

import com.syvaza.android.remote.websocket.ws.model.LiveActivity
import com.google.gson.annotations.SerializedName

class ActivityNotification : BaseWsNotification() {

    /**
     * Only Gson assigns this, so reading it when the JSON had no params throws.
     */
    @SerializedName("params")
    lateinit var params: LiveActivity

    companion object {
        val METHOD = "liveActivity.userWonBattle"
    }
}
