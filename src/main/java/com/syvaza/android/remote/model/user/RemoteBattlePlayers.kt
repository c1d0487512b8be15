/*
 * Holds both battle sides, me and opponent, each null unless the JSON supplies it.
 */
package com.syvaza.android.remote.model.user

import com.google.gson.annotations.SerializedName

data class RemoteBattlePlayers(
    @SerializedName("me")
    var me: RemoteOpponent? = null,
    @SerializedName("opponent")
    var opponent: RemoteOpponent? = null
)
