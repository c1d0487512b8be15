/*
 * Describes one reward tier of a draw event: a rank, how many top users are rewarded, and the
 * reward itself. Gson fills it from JSON, and it can be written to and rebuilt from a Parcel.
 */
package com.syvaza.android.remote.model.currency

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RemoteDrawEventReward(
    @SerializedName("rank")
    var rank: Int,

    @SerializedName("topCountOfRewardedUsers")
    var topCountOfRewardedUsers: Int,

    @SerializedName("reward")
    var reward: RemoteSingleCurrency
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the two ints first, then the nested reward. createFromParcel reads them back in
        // this same order.
        dest.writeInt(rank)
        dest.writeInt(topCountOfRewardedUsers)
        // reward is non-null, so no presence marker is written. The reader always calls
        // RemoteSingleCurrency.CREATOR for it.
        reward.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoteDrawEventReward> {
            override fun createFromParcel(parcel: Parcel): RemoteDrawEventReward {
                return RemoteDrawEventReward(
                    parcel.readInt(),
                    parcel.readInt(),
                    RemoteSingleCurrency.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = Array<RemoteDrawEventReward?>(size) { null }
        }
    }
}
