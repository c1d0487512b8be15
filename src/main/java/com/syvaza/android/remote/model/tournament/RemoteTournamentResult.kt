/*
 * Wraps the current user's tournament result, found under the JSON key me.
 */
package com.syvaza.android.remote.model.tournament

import com.google.gson.annotations.SerializedName

data class RemoteTournamentResult(
    @SerializedName("me") var me: RemoteUserTournamentResult
)
