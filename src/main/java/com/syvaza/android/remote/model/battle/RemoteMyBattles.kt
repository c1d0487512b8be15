/*
 * Gson model that groups RemoteBattle entries into the toClaim and active lists of one response.
 */
package com.syvaza.android.remote.model.battle

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RemoteMyBattles(
    @SerializedName("toClaim")
    var toClaim: ArrayList<RemoteBattle>,
    @SerializedName("active")
    var active: ArrayList<RemoteBattle>
)
