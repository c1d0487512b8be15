/*
 * Groups battle modes into practice, cash and token lists read from the same-named JSON keys; each
 * list starts empty when built without arguments.
 */
package com.syvaza.android.remote.model.battle

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RemoteBattleModes(
    @SerializedName("practice")
    var practice: ArrayList<RemoteBattleMode> = ArrayList(),
    @SerializedName("cash")
    var cash: ArrayList<RemoteBattleMode> = ArrayList(),
    @SerializedName("token")
    var token: ArrayList<RemoteBattleMode> = ArrayList()
)
