/*
 * Holds a user's score, rank, optional reward and rank tier in a tournament, filled by Gson and
 * passed between Android components as a Parcelable. Fields are written and read as ints in
 * declaration order, and the reward is preceded by a flag that is 0 when absent and 1 when
 * present.
 */
package com.syvaza.android.remote.model.tournament

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.android.remote.model.currency.RemoteCurrency
import com.google.gson.annotations.SerializedName

data class RemoteTournamentUser(
    @SerializedName("score") val score: Int,
    @SerializedName("rank") val rank: Int,
    @SerializedName("reward") val reward: RemoteCurrency?,
    @SerializedName("rankTier") val rankTier: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RemoteTournamentUser> {
        override fun createFromParcel(parcel: Parcel): RemoteTournamentUser {
            // Constructor arguments are evaluated left to right, so the reads follow the write
            // order: score, rank, reward flag and reward, then rankTier.
            return RemoteTournamentUser(
                    parcel.readInt(),
                    parcel.readInt(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> RemoteCurrency.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RemoteTournamentUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(score)
        parcel.writeInt(rank)
        reward.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(rankTier)
    }
}
