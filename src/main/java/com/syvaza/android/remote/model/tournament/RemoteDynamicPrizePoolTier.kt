/*
 * Holds one tier of a prize pool, decoded from JSON by Gson through the SerializedName keys, and
 * flattens it into an Android Parcel. A Parcel stores no field names, so the Parcel constructor
 * and writeToParcel must visit the five fields in the same order.
 */
package com.syvaza.android.remote.model.tournament

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.android.remote.model.currency.RemoteCurrency
import com.google.gson.annotations.SerializedName

data class RemoteDynamicPrizePoolTier(
    @SerializedName("tier")
    var tier: Int,
    @SerializedName("fromPlayers")
    var fromPlayers: Int,
    @SerializedName("entryFee")
    var entryFee: RemoteCurrency,
    @SerializedName("prizePoolReward")
    var prizePoolReward: RemoteCurrency,
    @SerializedName("prizePoolWinners")
    var prizePoolWinners: Int
) : Parcelable {

    /**
     * Reads in write order: tier, fromPlayers, the two nested currencies, then prizePoolWinners.
     * Each currency must consume exactly the bytes its own writeToParcel wrote, or every later
     * field shifts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        RemoteCurrency.CREATOR.createFromParcel(parcel),
        RemoteCurrency.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tier)
        parcel.writeInt(fromPlayers)
        entryFee.writeToParcel(parcel, flags)
        prizePoolReward.writeToParcel(parcel, flags)
        parcel.writeInt(prizePoolWinners)
    }

    /**
     * Zero reports no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteDynamicPrizePoolTier> {
        override fun createFromParcel(parcel: Parcel): RemoteDynamicPrizePoolTier {
            return RemoteDynamicPrizePoolTier(parcel)
        }

        override fun newArray(size: Int): Array<RemoteDynamicPrizePoolTier?> {
            return arrayOfNulls(size)
        }
    }
}
