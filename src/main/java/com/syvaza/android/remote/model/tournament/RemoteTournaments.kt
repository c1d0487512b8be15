/*
 * Groups tournaments into three lists under the JSON keys toClaim, active and joined, none of them
 * declared nullable.
 */
package com.syvaza.android.remote.model.tournament

import com.google.gson.annotations.SerializedName

data class RemoteTournaments(
        @SerializedName("toClaim") var toClaim: ArrayList<RemoteTournament>,
        @SerializedName("active") var active: ArrayList<RemoteTournament>,
        @SerializedName("joined") var joined: ArrayList<RemoteTournament>
)
