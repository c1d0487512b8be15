/*
 * Pairs a win count with a trophy amount. Gson deserializes it, and it passes between Android
 * components as a Parcelable of two ints, written and read in the same order.
 */
package com.syvaza.android.remote.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemoteStreakReward(
    @SerializedName("win") var win: Int,
    @SerializedName("trophies") var trophies: Int
) : Parcelable {
    /**
     * Reads win before trophies. Swapping the order on either side would silently exchange the two
     * values.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(win)
        parcel.writeInt(trophies)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteStreakReward> {
        override fun createFromParcel(parcel: Parcel): RemoteStreakReward {
            return RemoteStreakReward(parcel)
        }

        /**
         * Gives a null-filled array of the requested size, used when a list of rewards is
         * unparcelled.
         */
        override fun newArray(size: Int): Array<RemoteStreakReward?> {
            return arrayOfNulls(size)
        }
    }


}
